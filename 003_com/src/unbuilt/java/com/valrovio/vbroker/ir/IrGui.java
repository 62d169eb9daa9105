/*
 * Builds an AWT window for browsing a Repository, with an IDL text field and Lookup button on top,
 * a read-only result area in the middle and a read-only output area at the bottom fed through
 * out(). action() routes the File menu and the Lookup button to the Repository's doLoad, doSave,
 * doExit and doLookup, and closing the window ends the process.
 */
package com.valrovio.vbroker.ir;

import com.valrovio.vbroker.util.gui.ConsoleOutput;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

class IrGui extends Frame {
    private Repository _rep;

    private TextField _in;
    private Button _lookup;
    private TextArea _display;
    private TextArea _out;
    private PrintStream _outStream;
    /**
     * Horizontal and vertical spacing in pixels for both BorderLayouts.
     */
    private final int _gap = 10;

    /**
     * Returned by insets() in place of the frame's own insets, leaving 70 pixels above the
     * content.
     */
    private Insets _insets = new Insets(70, 20, 20, 20);

    IrGui(String title, Repository rep) {
	super(title);
	_rep = rep;
	setBackground(Color.lightGray);
	setFont(new Font("Helv", Font.BOLD, 12));
	setLayout(new BorderLayout(_gap, _gap));
	reshape(30, 30, 650, 550);

	java.awt.Container container;

	container = new Panel();
	add("North", container);
	container.setLayout(new BorderLayout(_gap, _gap));
	Label label;
	label = new Label("IDL:");
	label.setAlignment(Label.RIGHT);
	container.add("West", label);
	container.add("Center", _in = new TextField());
	container.add("East", _lookup = new Button("Lookup"));

	add("Center", _display = new TextArea(12, 80));
	_display.setEditable(false);

	add("South", _out = new TextArea(5, 80));
	_out.setEditable(false);
	// out() hands this stream to callers; what they print appears in the bottom area through
	// ConsoleOutput.
	_outStream = new PrintStream(new ConsoleOutput(_out, 1000));

	MenuBar menuBar = new MenuBar();
	Menu menu;
	
	menu = new Menu("File");
	menu.add(new MenuItem("Load..."));
	menu.add(new MenuItem("Save"));
	menu.add(new MenuItem("Save As..."));
	menu.add(new MenuItem("-"));
	menu.add(new MenuItem("Exit"));
	menuBar.add(menu);
	setMenuBar(menuBar);
    }

    PrintStream out() {
	return _outStream;
    }

    public Insets insets() {
	return _insets;
    }

    public boolean handleEvent(Event e) {
	switch (e.id) {
	case Event.WINDOW_DESTROY:
	    // Closing the window exits the JVM at once, without going through the Repository's doExit.
	    System.exit(0);
	    return true;
	}
	return super.handleEvent(e);
    }

    public boolean action(Event evt, Object obj) {
	if (evt.target instanceof MenuItem) {
	    String label = (String)obj;
	    if (label.equals("Load...")) {
		FileDialog dialog = new FileDialog(this, "File Open Dialog");
		dialog.show();
		// getFile() is null when the dialog is cancelled, so nothing is loaded.
		if (dialog.getFile() != null)
		    _rep.doLoad(dialog.getDirectory() + dialog.getFile());
	    } else if (label.startsWith("Save")) {
		// Plain Save writes straight to the remembered file only when one exists; Save As..., or
		// Save with no file yet, opens a save dialog.
		if ((_rep.saveFileName() != null) && label.equals("Save")) {
		    _rep.doSave(_rep.saveFileName());
		} else {
		    FileDialog dialog = new FileDialog(this, "File Save Dialog", FileDialog.SAVE);
		    dialog.show();
		    if (dialog.getFile() != null)
			_rep.doSave(dialog.getDirectory() + dialog.getFile());
		}
	    } else if (label.equals("Exit")) {
		_rep.doExit();
	    }
	} else if (evt.target == _lookup) {
	    // Lookup output is captured in memory first so the whole result replaces the display text
	    // in one step.
	    ByteArrayOutputStream bout = new ByteArrayOutputStream();
	    PrintStream pout = new PrintStream(bout);
	    _rep.doLookup(_in.getText(), pout);
	    // This String constructor makes one char per byte, with a high byte of zero.
	    _display.setText(new String(bout.toByteArray(), 0));
	}
	// Always true, so every action is reported as handled.
	return true;
    }
}
