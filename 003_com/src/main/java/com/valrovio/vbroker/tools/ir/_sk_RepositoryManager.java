/*
 * Server-side dispatch for the RepositoryManager interface. `_methods` pairs each operation name
 * with interface id 0 and a method index. `_execute` routes by those indexes: it reads the
 * arguments from the request stream in a fixed order, calls the abstract implementation method,
 * and writes either the result or a declared user exception to the reply stream. The boolean it
 * returns is true only when a user exception was written.
 */
package com.valrovio.vbroker.tools.ir;

abstract public class _sk_RepositoryManager extends org.omg.CORBA.portable.Skeleton implements com.valrovio.vbroker.tools.ir.RepositoryManager {
    protected _sk_RepositoryManager(String objName) {
	super(objName);
    }
    protected _sk_RepositoryManager() {
	super();
    }

    public String[] _ids() {
	return __ids;
    }
    private static String[] __ids = {
	"IDL:valrovio.com/tools/ir/RepositoryManager:1.0"	};

    /**
     * The third argument of each pointer is the method index that the static `_execute` switches
     * on, so reordering this array or the case labels breaks dispatch.
     */
    public org.omg.CORBA.portable.MethodPointer[] _methods() {
	org.omg.CORBA.portable.MethodPointer methods[] = {
	    new org.omg.CORBA.portable.MethodPointer("read_text",0,0),
	    new org.omg.CORBA.portable.MethodPointer("read_file",0,1),
	    new org.omg.CORBA.portable.MethodPointer("write_all",0,2),
	    new org.omg.CORBA.portable.MethodPointer("write_one",0,3),
	    new org.omg.CORBA.portable.MethodPointer("destroy",0,4),
	    new org.omg.CORBA.portable.MethodPointer("_get_repository",0,5)
	};
	return methods;
    }
    public boolean _execute(org.omg.CORBA.portable.MethodPointer method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.OutputStream _output) {
	// Only interface id 0 exists here; any other id ends in the MARSHAL below.
	switch (method.interface_id) {
	case 0:
	    return _execute(this, method.method_id, _input, _output);
	}
	throw new org.omg.CORBA.MARSHAL();
    }
    /**
     * Static, so it can dispatch to any RepositoryManager. It returns false for a normal reply and
     * true after marshalling a user exception in place of a result.
     */
    public static boolean _execute(com.valrovio.vbroker.tools.ir.RepositoryManager _self, int _method_id, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.OutputStream _output) {
	switch(_method_id) {
	case 0: 
	    try {
		// The arguments are read in the order the client writes them: file name, file text, then
		// the replace flag.
		String idl_file_name = _input.read_string();
		String idl_file_text = _input.read_string();
		boolean replace = _input.read_boolean();
		_self.read_text(idl_file_name,idl_file_text,replace);
		return false;
	    }
	    catch (com.valrovio.vbroker.tools.ir.ReadException _exception) {
		ReadExceptionHelper.write(_output,_exception);
		return true;
	    }
	case 1: 
	    try {
		String idl_file_name = _input.read_string();
		boolean replace = _input.read_boolean();
		_self.read_file(idl_file_name,replace);
		return false;
	    }
	    catch (com.valrovio.vbroker.tools.ir.ReadException _exception) {
		ReadExceptionHelper.write(_output,_exception);
		return true;
	    }
	    catch (com.valrovio.vbroker.tools.ir.FileNotFound _exception) {
		FileNotFoundHelper.write(_output,_exception);
		return true;
	    }
	case 2: 
	    {
		// `write_all` declares no user exceptions, so there is no try block and the string result
		// is always written.
		String _result = _self.write_all();
		_output.write_string(_result);
		return false;
	    }
	case 3: 
	    try {
		String name = _input.read_string();
		String _result = _self.write_one(name);
		_output.write_string(_result);
		return false;
	    }
	    catch (com.valrovio.vbroker.tools.ir.DefinitionNotFound _exception) {
		DefinitionNotFoundHelper.write(_output,_exception);
		return true;
	    }
	case 4: 
	    _self.destroy();
	    return false;
	case 5: 
	    // Index 5 is the `_get_repository` attribute read; it calls `repository()` and writes the
	    // object reference into the reply.
	    org.omg.CORBA.Object _orb_result = _self.repository();
	    _output.write_Object(_orb_result);
	    return false;
	}
	// Reached for a method index outside 0 to 5.
	throw new org.omg.CORBA.MARSHAL();
    }

    abstract public org.omg.CORBA.Object repository();
    abstract public void read_text(String idl_file_name,String idl_file_text,boolean replace) throws com.valrovio.vbroker.tools.ir.ReadException;
    abstract public void read_file(String idl_file_name,boolean replace) throws com.valrovio.vbroker.tools.ir.ReadException, com.valrovio.vbroker.tools.ir.FileNotFound;
    abstract public String write_all();
    abstract public String write_one(String name) throws com.valrovio.vbroker.tools.ir.DefinitionNotFound;
    abstract public void destroy();
}
