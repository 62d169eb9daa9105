/*
 * AWT window for the debugger, with a command field on top and separate output and error areas
 * whose PrintStreams are handed out through out() and err(). A column of buttons is labelled from
 * DebuggerImpl.operations(). A button click passes its label and the field's current text to
 * doButton. Exit in the File menu calls doQuit, and closing the window ends the JVM.
 */
package com.valrovio.vbroker.debug;

import com.valrovio.vbroker.util.gui.ConsoleOutput;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.PrintStream;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.SystemException;

/*
 * a simple ui for the debugger
 */
class DebuggerGui extends Frame {

    private DebuggerImpl _debugger;

    private TextField _in;
    private TextArea _out;
    private TextArea _err;
    private PrintStream _outStream;
    private PrintStream _errStream;

    DebuggerGui(String title, DebuggerImpl d) {

        super(title);

        _debugger = d;
        setBackground(Color.lightGray);
        setLayout(new BorderLayout(10, 10));
        reshape(30, 30, 650, 550);

        add("North", _in = new TextField());
        add("Center", _out = new TextArea(12, 80));
        _out.setEditable(false);
        // Each text area is wrapped in its own stream so the debugger can print to it like a
        // console.
        _outStream = new PrintStream(new ConsoleOutput(_out, 10000));
        add("South", _err = new TextArea(5, 80));
        _err.setEditable(false);
        _errStream = new PrintStream(new ConsoleOutput(_err, 10000));

        Panel p = new Panel();
        p.setLayout(new BorderLayout());
        add("East", p);

        Panel q = new Panel();
        p.add("North", q);
        String[] labels = _debugger.operations();
        // One grid row per operation label, so the button column grows with the number of
        // operations.
        q.setLayout(new GridLayout(labels.length, 1, 5, 5));
        for (int i=0; i<labels.length; i++)
            q.add(new Button(labels[i]));

        p.add("Center", new Panel());

        MenuBar mb = new MenuBar();
        Menu fm = new Menu("File");
        fm.add(new MenuItem("Save"));
        fm.add(new MenuItem("Save As..."));
        fm.add(new MenuItem("-"));
        fm.add(new MenuItem("Exit"));
        mb.add(fm);
        setMenuBar(mb);
    }


    PrintStream out() { return _outStream; }
    PrintStream err() { return _errStream; }


    private final int _gap = 10;
    private Insets _insets = new Insets(70, 20, 20, 20);
    /**
     * insets() is the deprecated AWT hook that the layout reads to find the border around the
     * components.
     */
    public Insets insets() { return _insets; }


    public boolean handleEvent(Event e) {
        if (e.id==Event.WINDOW_DESTROY) {
            System.exit(0);
            return true;
        }
        return super.handleEvent(e);
    }


    public boolean action(Event e, Object obj) {
        try {
            if (e.target instanceof MenuItem) {
                String s = (String)obj;
                // Every menu item counts as handled; of these, only Exit calls into the debugger.
                if (s.equals("Load..."))
                    return true;
                else if (s.startsWith("Save"))
                    return true;
                else if (s.equals("Exit"))
                    _debugger.doQuit();
                return true;
            }
            if (e.target instanceof Button)
                return _debugger.doButton(((Button)e.target).getLabel(), _in.getText());
        }
        catch (BAD_PARAM b) {
            // A BAD_PARAM from a command shows only its message in the error area. Other system
            // exceptions go to standard error, and the event then falls through as unhandled.
            _errStream.println(b.getMessage());
        }
        catch (SystemException s) {
            s.printStackTrace();
        }

        return false;
    }

}
