/*
 * Acts as the root of the interface repository. It owns one PrimitiveDef per primitive kind, an
 * index from id to definition that private_add_id fills, and factories for anonymous string,
 * wstring, sequence and array types. Persistence goes through a RepositoryManager that writes and
 * reads IDL files. begin() saves the current state as the rollback point, commit() saves again,
 * and rollback() destroys all contents and reloads the file. The _doingLoad flag makes these three
 * methods return true at once while a file is being read. create() builds and registers the
 * servant, and doConsole() or doGui() then drive it interactively.
 */
package com.valrovio.vbroker.ir;

import com.valrovio.vbroker.irtx._tie_Repository;
import com.valrovio.vbroker.tools.ir.DefinitionNotFound;
import com.valrovio.vbroker.tools.ir.FileNotFound;
import com.valrovio.vbroker.tools.ir.Language;
import com.valrovio.vbroker.tools.ir.ReadException;
import com.valrovio.vbroker.tools.ir.RepositoryManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.INTF_REPOS;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.PrimitiveKindHelper;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TypeCodePackage.BadKind;

/**
 * Implimentation of Repository interface
 */
public class RepositoryImpl extends ContainerImpl
    implements com.valrovio.vbroker.irtx.RepositoryOperations
{
    /**
     * Indexed by PrimitiveKind value and filled once in the constructor.
     */
    private PrimitiveDef[] _primitives;
    /**
     * Maps repository id strings to Contained definitions. A duplicate id replaces the earlier
     * entry, and lookup_id returns null for an unknown id.
     */
    private Dictionary _ids = new Hashtable();


    /**
     * While this is null, begin, commit and rollback return true and do nothing. doSave sets it,
     * and clears it again when a write fails.
     */
    private String _saveFileName;
    private boolean _doingTransaction = false;
    private boolean _doingLoad = false;

    private RepositoryManager _manager;
    /**
     * Destination for println. It starts as System.out, and doGui switches it to the GUI's stream.
     */
    private PrintStream _out;
    /**
     * Chooses the output language for doLookup only, because doSave always writes IDL.
     */
    private Language _language = Language.Idl;

    private void println (Object o) { _out.println(o); }

    private RepositoryImpl(BOA boa,
			   RepositoryManager manager)
    {
	super(boa,
	      DefinitionKind.dk_Repository);
	_out = System.out;
	_manager = manager;
	try {
	    // The count comes from the PrimitiveKind TypeCode, so the array has one slot per enum
	    // member. Slot i holds the def for PrimitiveKind.from_int(i), and get_primitive depends on
	    // that order.
	    int count = PrimitiveKindHelper.type().member_count();
	    _primitives = new PrimitiveDef[count];
	    for(int i = 0; i < count; i++) {
		PrimitiveKind pkind = PrimitiveKind.from_int(i);
		_primitives[i] = new _tie_PrimitiveDef(new
						       PrimitiveDefImpl(_boa,
									pkind));
		boa.obj_is_ready(_primitives[i]);	
	    }
	} catch (BadKind e) {
	    // BadKind from member_count is rethrown as the CORBA system exception INTF_REPOS.
	    throw new INTF_REPOS(e.toString());
	}
    }

    String absolute_name()
    {
	return "";
    }

    org.omg.CORBA.Container defined_in()
    {
	// The repository is its own enclosing container and its own containing repository, and returns
	// its tie for both.
	return (org.omg.CORBA.Repository)tie();
    }

    org.omg.CORBA.Repository containing_repository()
    {
	return (org.omg.CORBA.Repository)tie();
    }

    public org.omg.CORBA.Contained lookup_id(java.lang.String id) {
	return (org.omg.CORBA.Contained) _ids.get(id);
    }

    public void private_add_id (Contained def) 
    {
	_ids.put(def.id(),def);
    }

    synchronized public void private_remove_id (Contained def) 
    {
	_ids.remove(def.id());
    }

    public org.omg.CORBA.PrimitiveDef get_primitive(PrimitiveKind kind)
    {
	// There is no range check, so kind.value() must fall inside the table built by the
	// constructor.
	return (org.omg.CORBA.PrimitiveDef)_primitives[kind.value()];
    }

    public org.omg.CORBA.StringDef create_string(int bound)
    {
	// A bound of 0 is the only value refused here, and it raises INTERNAL.
	if (bound == 0) {
	    throw new INTERNAL("Cannot create string with bound 0");
	}
	StringDefImpl str = new StringDefImpl(_boa, bound);
	com.valrovio.vbroker.ir._tie_StringDef _tie = new 
	_tie_StringDef(str);
	// The implementation is linked to its tie wrapper before the wrapper is returned, the same
	// pattern the other factories use.
	str.tie(_tie);
	return (org.omg.CORBA.StringDef) _tie;
    }

    public org.omg.CORBA.WstringDef create_wstring(int bound)
    {
	if (bound == 0) {
	    throw new INTERNAL("Cannot create wstring with bound 0");
	}
	WstringDefImpl wstr = new WstringDefImpl(_boa, bound);
	com.valrovio.vbroker.ir._tie_WstringDef _tie = new 
	_tie_WstringDef(wstr);
	wstr.tie(_tie);
	return (org.omg.CORBA.WstringDef) _tie;
    }

    public org.omg.CORBA.SequenceDef create_sequence(int bound,
						     org.omg.CORBA.IDLType type)
    {
	// ContainerImpl.check is applied to the element type first. A sequence bound of 0 is accepted,
	// unlike for strings and arrays.
	ContainerImpl.check(type);
	SequenceDefImpl seq = new SequenceDefImpl(_boa, bound, type);
	com.valrovio.vbroker.ir._tie_SequenceDef _tie = new 
	_tie_SequenceDef(seq);
	seq.tie(_tie);
	return (org.omg.CORBA.SequenceDef)_tie;
    }

    public org.omg.CORBA.ArrayDef create_array(int length,
					       org.omg.CORBA.IDLType element_type)
    {
	ContainerImpl.check(element_type);
	// A length of 0 is refused after the element type has been checked.
	if (length == 0) {
	    throw new INTERNAL("Cannot create array of length 0");
	}
	ArrayDefImpl arr = new ArrayDefImpl(_boa, length, element_type);
	com.valrovio.vbroker.ir._tie_ArrayDef _tie = 
	    new _tie_ArrayDef(arr);
	arr.tie(_tie);
	return (org.omg.CORBA.ArrayDef)_tie;
    }

    /**
     * Saves the repository to its save file, provided that a save file
     * has been assigned and a transaction was begun.
     *
     * @return false if no transaction was begun, true otherwise
     * @see #rollback
     * @see #begin
     */
    public boolean commit()
    {
	// While a load is running, or when there is no save file, commit reports success without
	// saving.
	if (_doingLoad)
	    return true;
	if (_saveFileName == null)
	    return true;
	if (!_doingTransaction) { 
	    println("Repository::commit transaction not begun");
	    return false;
	}
	println("Repository::commit saving the repository");
	// doSave reports its own errors, so the transaction ends here even if the write failed.
	doSave(_saveFileName);
	_doingTransaction = false;
	return true;
    }

    /**
     * Begins a transaction by saving the repository to its save file.
     * An incomplete transaction is rolled back first.
     *
     * @return true
     *
     * @see #commit
     * @see #rollback
     */
    public boolean begin()
    {
	if (_doingLoad)
	    return true;
	if (_saveFileName == null)
	    return true;
	// An open transaction is rolled back to its save point before the new one starts. So begin,
	// some changes, then begin again discards those changes.
	if (_doingTransaction) {
	    println("Repository::begin detected incomplete transation");
	    rollback();
	}
	_doingTransaction = true;
	// Saving at begin makes the file's current content the rollback point.
	doSave(_saveFileName);
	return true;
    }

    /**
     * Return the containeds to the last save point.
     *
     * @return true if able to return to the save point
     *
     * @see #begin
     * @see #commit
     */
    public boolean rollback() 
    {
	if (_doingLoad)
	    return true;
	if (_saveFileName == null)
	    return true;
	// rollback without begin prints a notice, returns false and leaves the contents untouched.
	if (!_doingTransaction) { 
	    println("Repository::rollback transaction not begun");
	    return false;
	}
	println("Repository::rollback emptying the repository");
	// Every listed definition is destroyed before the reload, so the reloaded file is not merged
	// with leftovers.
	org.omg.CORBA.Contained contained[] = contents(DefinitionKind.dk_all,
						       true);
	for(int i = 0; i < contained.length; i++) {
	    contained[i].destroy();
	}
	println("Repository::rollback reloading the repository");
	_doingLoad = true;
	doLoad(_saveFileName);
	_doingLoad = false;
	_doingTransaction = false;
	return true;
    }

    /**
     * Returns the file name to which the repository is saved.
     *
     * @return a string which is the name of the file to which 
     *         the repository is saved.
     */
    String saveFileName()
    {
	return _saveFileName;
    }

    /**
     * Looks up an IDL definition by its name and prints it to the
     * specified outputstream.
     *
     * @param name - the name to lookup
     * @param out - printstream to write the results to
     */
    void doLookup(String name, PrintStream out)
    {
	println("Looking up: \"" + name + "\"");
	try {
	    // write_one renders the named definition in the current _language. Status messages go to
	    // _out, and the rendered text goes to the given stream.
	    out.print(_manager.write_one(name, _language));
	}
	catch (DefinitionNotFound ex) {
	    println("Invalid name: \"" + name + "\"");
	} 
	catch (SystemException ex) {
	    println("Failure looking up: \"" + name + "\"");
	    println(ex);
	}
    }

    /**
     * Saves the repository to the specified file.
     * The file will be overwritten if it exists.
     *
     * @param filename the name of the file to save to
     */
    void doSave(String filename)
    {
        println("Saving to: " + filename);
        File file = new File(filename);
        // A missing file is acceptable. An existing read-only file stops the save before
        // _saveFileName changes.
        if(file.exists() && !file.canWrite()) {
            println("The file is not writable: " + filename);
            return;
        }
	// Recorded before writing, so "save as" also chooses the file used later by plain save and by
	// transactions.
	_saveFileName = filename;
	try {
	    // The text is built in memory and the file is opened only after write_all returns, so a
	    // failure while rendering leaves the existing file untouched.
	    ByteArrayOutputStream os = new ByteArrayOutputStream();
	    PrintStream out = new PrintStream(os);
	    out.println("/*");
	    out.println("  File : "+file);
	    out.println("  Date : "+new Date());
	    out.println("  User : "+System.getProperty("user.name"));
	    out.println("  Dir  : "+System.getProperty("user.dir"));
	    out.println("*/");
	    out.println(_manager.write_all(Language.Idl));
	    FileOutputStream fos = new FileOutputStream(file);
	    fos.write(os.toByteArray());
	    println("The Interface Repository was saved to: "+file);
	} catch (Exception ex) {
	    println("Error occured while saving to: " + filename);
	    println(ex);
	    // Any failure drops the save file, so transactions do nothing until another save succeeds.
	    _saveFileName = null;
	}
    }

    public static String format(ReadException ex) {
	// line_number 0 means no position is known, giving "a.idl: msg". A position of 12 gives
	// "a.idl:12:msg".
	if (ex.line_number == 0) {
	    return ex.file_name + ": " + ex.message;
	}
	else {
	    return ex.file_name + ":" + ex.line_number + ":" + ex.message;
	}
    }

    /**
     * Loads the file into the interface repository.
     *
     * @param filename the name of the file to be loaded
     */
    void doLoad(String filename)
    {
	try {
	    // Each listed failure is printed through println and swallowed, so callers such as
	    // rollback and doInit carry on.
	    _manager.read_file(filename, false);
	} 
	catch (ReadException ex) {
	    println(format(ex));
	}
	catch (FileNotFound ex) {
	    println("Could not open file: " + filename);
	}
	catch (SystemException ex) {
	    println("An exception occured while reading file: " + filename +
			"\n\t" + ex);
	}
    }

    public void  doInit(String file) 
    {
	// With null, nothing is loaded and _saveFileName stays unset. Otherwise the loaded file also
	// becomes the save file.
	if (file != null) {
	    _saveFileName = file;
	    _doingLoad = true;
	    doLoad(file);
	    _doingLoad = false;
	}
    }
	    
    /**
     * Causes the Interface Repository to exit
     */
    void doExit()
    {
	try {
	    // Exits with status 1 if deactivating the tie fails, and with status 0 otherwise.
	    tie()._boa().deactivate_obj(tie());
	} catch (SystemException ex) {
	    ex.printStackTrace();
	    System.exit(1);
	}
	System.exit(0);
    }

    void setLanguage(Language language) {
	_language = language;
    }

    public static com.valrovio.vbroker.irtx.Repository create(BOA boa,
				    RepositoryManager manager,
				    String objectName,
				    RepositoryImpl[] arr)
    {
	_tie_Repository _tie;
	// arr is an output parameter of length at least 1. arr[0] receives the implementation so the
	// caller can call doInit, doConsole or doGui, while the tie is returned.
	arr[0] = new RepositoryImpl(boa, manager);
	// A null objectName creates an unnamed tie. Otherwise the tie is created under that name.
	if (objectName == null) {
	    _tie = new _tie_Repository(arr[0]);
	} else {
	    _tie =new _tie_Repository(arr[0], objectName);
	}
	arr[0].tie(_tie, false);
	boa.obj_is_ready(_tie);
	return _tie;
    }

    public void doGui() 
    {
	IrGui gui = new IrGui("Interface Repository: \"" +  tie()._object_name() +"\"",this);
	// From here on, every println goes to the GUI's stream instead of System.out.
	_out = gui.out();
	gui.show();
    }

    public void doConsole() 
    {
	DataInputStream in = new DataInputStream(System.in);
	while (true) {
	    try {
		System.out.print("-> ");
		System.out.flush();
		if (System.getProperty("VM_THREAD_BUG") != null) {
		    // poll until input is available instead of blocking in readLine
		    while (in.available() == 0) 
			try { Thread.sleep(100);
			} catch (InterruptedException e) { }
		}
		String line = in.readLine();
		if (line == null) line = "q";   // end of input quits as q does
		// Commands are chosen by their first letter, and the rest of the line is the argument. For
		// example, "lFoo" looks up Foo and "ax.idl" saves to x.idl.
		if (line.startsWith("l")) {
		    doLookup(line.substring(1,line.length()),System.out);
		    continue;
		} else if (line.startsWith("s")) {
		    if (saveFileName() == null) {
			(System.out).println("Must save [a]s first...");
			continue;
		    } else {
			doSave(saveFileName());
			continue;
		    }
		} else if (line.startsWith("a")) {
		    doSave(line.substring(1,line.length()));
		    continue;
		} else if (line.startsWith("r")) {
		    doLoad(line.substring(1,line.length()));
		    continue;
		} else if (line.startsWith("q")) {
		    (System.out).println("Quitting...");
		    // doExit ends the JVM, so control does not fall through to the help text. Any other
		    // first letter prints the help text.
		    doExit();
		}
		(System.out).println("Commands: l<idl-name>   [l]ookup\n"+
				   "          s             [s]ave\n"+
				   "          a<file-name>  save [a]s\n"+
				   "          r<file-name>  read from\n"+
				   "          q             [q]uit\n");
	    } catch (Exception e) {
		// The exception is printed and the loop continues with a new prompt.
		e.printStackTrace();
	    }
	}
    }

    public boolean traverse (Visitor v) {
	// Succeeds only when the base traversal visited every definition. A false result from the base
	// becomes an INTERNAL error.
	if (super.traverse(v))
	    return true;
	throw new INTERNAL("Could not visit all definitions! Unresolvable dependencies exist");
    }

    public void destroy()
    {
	throw new INTERNAL("Cannot destroy repository");
    }
}
