/*
 * Client-side stub for RepositoryManager. Each method opens a request named after the operation
 * and writes its arguments in the order the server skeleton reads them. It then invokes the
 * request, maps any user-exception id in the reply to the matching typed exception, and finally
 * reads the result. If the call throws `org.omg.CORBA.TRANSIENT`, the method calls itself again
 * with the same arguments.
 */
package com.valrovio.vbroker.tools.ir;

public class _st_RepositoryManager extends org.omg.CORBA.portable.ObjectImpl implements com.valrovio.vbroker.tools.ir.RepositoryManager {
    public String[] _ids() {
	return __ids;
    }
    private static String[] __ids = {
	"IDL:valrovio.com/tools/ir/RepositoryManager:1.0"	};

    public void read_text(String idl_file_name,String idl_file_text,boolean replace) throws com.valrovio.vbroker.tools.ir.ReadException {
	try {
	    // The true flag marks a request that expects a reply.
	    org.omg.CORBA.portable.OutputStream _output = this._request("read_text",true);
	    _output.write_string(idl_file_name);
	    _output.write_string(idl_file_text);
	    _output.write_boolean(replace);
	    org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
	    // When the reply carries a user exception, `_invoke` stores its repository id in the
	    // holder, and the stream is positioned at that exception's data.
	    org.omg.CORBA.portable.InputStream _input = this._invoke(_output,_exception_id);
	    if (_exception_id.value != null) {
		// Only ReadException is declared, so any other exception id is reported as MARSHAL.
		if (_exception_id.value.equals(ReadExceptionHelper.id()))
		    throw ReadExceptionHelper.read(_input);
		else
		    throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
	    }
	}
	catch(org.omg.CORBA.TRANSIENT _exception) {
	    // Retries the whole call, including rebuilding the request, when it throws TRANSIENT.
	    read_text(idl_file_name,idl_file_text,replace);
	}
    }

    public void read_file(String idl_file_name,boolean replace) throws com.valrovio.vbroker.tools.ir.ReadException,com.valrovio.vbroker.tools.ir.FileNotFound {
	try {
	    org.omg.CORBA.portable.OutputStream _output = this._request("read_file",true);
	    _output.write_string(idl_file_name);
	    _output.write_boolean(replace);
	    org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
	    org.omg.CORBA.portable.InputStream _input = this._invoke(_output,_exception_id);
	    if (_exception_id.value != null) {
		// `read_file` declares two exceptions, so the id is compared against each helper's id in
		// turn.
		if (_exception_id.value.equals(ReadExceptionHelper.id()))
		    throw ReadExceptionHelper.read(_input);
		else if (_exception_id.value.equals(FileNotFoundHelper.id()))
		    throw FileNotFoundHelper.read(_input);
		else
		    throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
	    }
	}
	catch(org.omg.CORBA.TRANSIENT _exception) {
	    read_file(idl_file_name,replace);
	}
    }

    public String write_all() {
	try {
	    org.omg.CORBA.portable.OutputStream _output = this._request("write_all",true);
	    // A null holder is passed because `write_all` declares no user exceptions.
	    org.omg.CORBA.portable.InputStream _input = this._invoke(_output,null);
	    String _result = _input.read_string();
	    return _result;
	}
	catch(org.omg.CORBA.TRANSIENT _exception) {
	    return write_all();
	}
    }

    public String write_one(String name) throws com.valrovio.vbroker.tools.ir.DefinitionNotFound {
	try {
	    org.omg.CORBA.portable.OutputStream _output = this._request("write_one",true);
	    _output.write_string(name);
	    org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
	    org.omg.CORBA.portable.InputStream _input = this._invoke(_output,_exception_id);
	    if (_exception_id.value != null) {
		if (_exception_id.value.equals(DefinitionNotFoundHelper.id()))
		    throw DefinitionNotFoundHelper.read(_input);
		else
		    throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
	    }
	    // The result is read only after the exception check, since an exception reply holds no
	    // string result.
	    String _result = _input.read_string();
	    return _result;
	}
	catch(org.omg.CORBA.TRANSIENT _exception) {
	    return write_one(name);
	}
    }

    public void destroy() {
	try {
	    // False means no reply is expected, so nothing is read back.
	    org.omg.CORBA.portable.OutputStream _output = this._request("destroy",false);
	    this._invoke(_output,null);
	    return;
	}
	catch(org.omg.CORBA.TRANSIENT _exception) {
	    destroy();
	}
    }

    public org.omg.CORBA.Object repository() {
	try {
	    // The attribute is fetched with the operation name `_get_repository`, which matches method
	    // index 5 in the skeleton.
	    org.omg.CORBA.portable.OutputStream _output = this._request("_get_repository",true);
	    org.omg.CORBA.portable.InputStream _input = this._invoke(_output,null);
	    org.omg.CORBA.Object _result = _input.read_Object();
	    return _result;
	}
	catch(org.omg.CORBA.TRANSIENT _exception) {
	    return repository();
	}
    }

}
