/*
 * AWT window for browsing a RepositoryImpl: a name field with a Lookup button at the top, a
 * read-only result area in the centre and a read-only console area at the bottom. Menu picks are
 * matched by their labels in action and passed to the repository's load, save, exit and language
 * methods. Lookup writes the repository's answer into a byte buffer, which is then shown in the
 * result area. Other code can print into the console area through out().
 */
package com.valrovio.vbroker.ir;

import com.valrovio.vbroker.tools.ir.Language;
import com.valrovio.vbroker.util.gui.ConsoleOutput;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FileDialog;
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
	private RepositoryImpl _rep;

	private TextField _in;
	private Button _lookup;
	private TextArea _display;
	private TextArea _out;
	private PrintStream _outStream;

	private final int _gap = 10;
	private Insets _insets = new Insets(70, 20, 20, 20);

	private static String MENU_FILE_LOAD = "Load...";
	private static String MENU_FILE_SAVE = "Save";
	private static String MENU_FILE_SAVE_AS = "Save As...";
	private static String MENU_FILE_EXIT = "Exit";

	private static String MENU_LANGUAGE_IDL = "";
	private static String MENU_LANGUAGE_JAVA = "Java";
	private static String MENU_LANGUAGE_CPP = "";

	IrGui(String title, RepositoryImpl rep) {
		super(title);

		// instanceof is false only for null, so a null repository prints a message and ends the
		// process.
		if (rep instanceof RepositoryImpl)
			_rep = rep;
		else {
			System.out.println("Invalid Repository");
			System.exit(0);
		}

		setBackground(Color.lightGray);

		setLayout(new BorderLayout(_gap, _gap));
		// Deprecated form of setBounds: the window opens at 30,30 with a size of 650 by 550.
		reshape(30, 30, 650, 550);

		Panel topP = new Panel();
		add("North", topP);

		topP.setLayout(new BorderLayout(_gap, _gap));

		Label inLabel = new Label("Name:");
		inLabel.setAlignment(Label.RIGHT);
		topP.add("West", inLabel);
		topP.add("Center", _in = new TextField());
		topP.add("East", _lookup = new Button("Lookup"));

		add("Center", _display = new TextArea(12, 80));
		_display.setEditable(false);

		add("South", _out = new TextArea(5, 80));
		_out.setEditable(false);
		// Text written to out() is routed to the bottom area through ConsoleOutput.
		_outStream = new PrintStream(new ConsoleOutput(_out, 1000));

		MenuBar menuBar = new MenuBar();

		Menu fileMenu = new Menu("File");
		fileMenu.add(new MenuItem(MENU_FILE_LOAD));
		fileMenu.add(new MenuItem(MENU_FILE_SAVE));
		fileMenu.add(new MenuItem(MENU_FILE_SAVE_AS));
		fileMenu.add(new MenuItem("-"));
		fileMenu.add(new MenuItem(MENU_FILE_EXIT));
		menuBar.add(fileMenu);

		Menu languageMenu = new Menu("Language");
		languageMenu.add(new MenuItem(MENU_LANGUAGE_IDL));
		languageMenu.add(new MenuItem(MENU_LANGUAGE_JAVA));
		languageMenu.add(new MenuItem(MENU_LANGUAGE_CPP));
		menuBar.add(languageMenu);

		setMenuBar(menuBar);
	}

	PrintStream out() {
		return _outStream;
	}

	/**
	 * AWT layout reads these margins around the frame's content.
	 */
	public Insets insets() {
		return _insets;
	}

	public boolean handleEvent(Event evt) {
		switch (evt.id) {
		// Closing the window ends the whole process, not just this frame.
		case Event.WINDOW_DESTROY:
			System.exit(0);
			return true;
		default:
			return super.handleEvent(evt);
		}
	}

	public boolean action(Event evt, Object arg) {
		if (evt.target instanceof MenuItem) {
			String label = (String) arg;
			if (label.equals(MENU_FILE_LOAD)) {
				FileDialog fd = new FileDialog(this, "File Open Dialog");
				fd.show();
				// A cancelled dialog gives a null file, and nothing is loaded.
				if (fd.getFile() != null) {
					_rep.doLoad(fd.getDirectory() + fd.getFile());
				}
			} else if (label.startsWith(MENU_FILE_SAVE)) {
				// Save As... also starts with Save, so it always shows the dialog; plain Save
				// shows it only while the repository has no save file name.
				if (_rep.saveFileName() == null
					|| !label.equals(MENU_FILE_SAVE)) {
					FileDialog fd = new FileDialog(this,
						"File Save Dialog", FileDialog.SAVE);
					fd.show();

					if (fd.getFile() != null) {
						_rep.doSave(fd.getDirectory() + fd.getFile());
					}
				} else {
					_rep.doSave(_rep.saveFileName());
				}
			} else if (label.equals(MENU_FILE_EXIT))
				_rep.doExit();
			else if (label.equals(MENU_LANGUAGE_IDL))
				_rep.setLanguage(Language.Idl);
			else if (label.equals(MENU_LANGUAGE_JAVA))
				_rep.setLanguage(Language.Java);
			else if (label.equals(MENU_LANGUAGE_CPP))
				_rep.setLanguage(Language.Cpp);
		} else if (evt.target == _lookup) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(out);
			_rep.doLookup(_in.getText(), ps);
			// The deprecated hibyte constructor turns each byte into one char with a zero high
			// byte.
			_display.setText(new String(out.toByteArray(), 0));
		}

		// Every action is reported as handled, including unmatched menu labels.
		return true;
	}
}
