/*
 * Client-side stub for RepositoryManager. Each operation opens a request named after the
 * operation, writes its arguments in the order the skeleton reads them, sends it with _invoke and
 * decodes the reply. Operations that declare user exceptions pass a StringHolder to _invoke. A
 * non-null id in it afterwards means the reply carries an exception, which is matched against each
 * helper's id and rethrown; any other id becomes a MARSHAL error. Every method catches TRANSIENT
 * and calls itself again with the same arguments.
 */
package com.valrovio.vbroker.tools.ir;

public class _st_RepositoryManager extends org.omg.CORBA.portable.ObjectImpl
    implements com.valrovio.vbroker.tools.ir.RepositoryManager
{
    protected RepositoryManager _wrapper;

    public RepositoryManager _this() {
        return this;
    }

    public String[] _ids() { return __ids; }
    private static String[] __ids = {
        "IDL:valrovio.com/tools/ir/RepositoryManager:1.0"
    };
    
    
    public void read_text(String idl_text, String rep_id, boolean warnings)
	throws com.valrovio.vbroker.tools.ir.ReadException
    {
    final String _opname = "read_text";
        try {
                // The true flag asks for a reply, which is needed here to learn whether a
                // ReadException came back.
                org.omg.CORBA.portable.OutputStream _output = _request(_opname, true);
            _output.write_string(idl_text);
            _output.write_string(rep_id);
            _output.write_boolean(warnings);
            org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
            org.omg.CORBA.portable.InputStream _input = _invoke(_output, _exception_id);
            // When _exception_id stays null the call succeeded, and since read_text returns
            // nothing the reply stream is not read.
            if (_exception_id.value != null) {
                if (_exception_id.value.equals(com.valrovio.vbroker.tools.ir.ReadExceptionHelper.id())) {
                    throw com.valrovio.vbroker.tools.ir.ReadExceptionHelper.read(_input);
                }
                // An exception id that this operation does not declare is reported as a MARSHAL
                // error, not thrown as a user exception.
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
            }
                
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            // A TRANSIENT failure repeats the whole call, so the retry builds and sends a fresh
            // request with the same arguments.
            this.read_text(idl_text, rep_id, warnings);
        }
    }
    
    public void read_file(String file_name, boolean warnings)
	throws com.valrovio.vbroker.tools.ir.ReadException,
               com.valrovio.vbroker.tools.ir.FileNotFound
    {
    final String _opname = "read_file";
        try {
                org.omg.CORBA.portable.OutputStream _output = _request(_opname, true);
            _output.write_string(file_name);
            _output.write_boolean(warnings);
            org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
            org.omg.CORBA.portable.InputStream _input = _invoke(_output, _exception_id);
            if (_exception_id.value != null) {
                if (_exception_id.value.equals(com.valrovio.vbroker.tools.ir.ReadExceptionHelper.id())) {
                    throw com.valrovio.vbroker.tools.ir.ReadExceptionHelper.read(_input);
                }
                // Checked only after the ReadException id fails to match; each declared exception
                // gets its own id comparison.
                if (_exception_id.value.equals(com.valrovio.vbroker.tools.ir.FileNotFoundHelper.id())) {
                    throw com.valrovio.vbroker.tools.ir.FileNotFoundHelper.read(_input);
                }
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
            }
                
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            this.read_file(file_name, warnings);
        }
    }
    
    public String write_all(com.valrovio.vbroker.tools.ir.Language language)
    {
    final String _opname = "write_all";
        String _result;
        try {
                org.omg.CORBA.portable.OutputStream _output = _request(_opname, true);
                // The enum is sent as its integer value, which the skeleton turns back into a
                // Language with from_int.
                _output.write_long(language.value());
                // No exception holder is passed because write_all declares no user exceptions, so
                // the reply is read directly as the result string.
                org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
            _result = _input.read_string();
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            return this.write_all(language);
        }
        return _result;
    }
    
    public String write_one(String rep_id, com.valrovio.vbroker.tools.ir.Language language)
        throws com.valrovio.vbroker.tools.ir.DefinitionNotFound
    {
    final String _opname = "write_one";
        String _result;
        try {
                org.omg.CORBA.portable.OutputStream _output = _request(_opname, true);
            _output.write_string(rep_id);
            _output.write_long(language.value());
                org.omg.CORBA.StringHolder _exception_id = new org.omg.CORBA.StringHolder();
                org.omg.CORBA.portable.InputStream _input = _invoke(_output,
                                                                    _exception_id);
            // The exception id must be checked before reading the result, because an exception
            // reply holds the exception body, not a string.
            if (_exception_id.value != null) {
                if (_exception_id.value.equals(com.valrovio.vbroker.tools.ir.DefinitionNotFoundHelper.id())) {
                    throw com.valrovio.vbroker.tools.ir.DefinitionNotFoundHelper.read(_input);
                }
                throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _exception_id.value);
            }
            _result = _input.read_string();
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            // Retries write_one with the same rep_id and language, returning whatever the repeated
            // call returns or throws.
            return write_one(rep_id, language);
        }
        return _result;
    }
    
    public void destroy()
    {
    final String _opname = "destroy";
        try {
                // false means no reply is expected, and the stream _invoke returns is not read.
                org.omg.CORBA.portable.OutputStream _output = _request(_opname, false);
            _invoke(_output, null);
            
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            this.destroy();
        }
    }
    
    public org.omg.CORBA.Object repository()
    {
    // The name uses the attribute getter form, matching the _get_repository entry in the
    // skeleton's _methods.
    final String _opname = "_get_repository";
        org.omg.CORBA.Object _result;
        try {
                org.omg.CORBA.portable.OutputStream _output = _request(_opname, true);
                org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
            // The reply holds only an object reference, decoded with read_Object.
            _result = _input.read_Object();
        } catch (org.omg.CORBA.TRANSIENT _exception) {
            return this.repository();
        }
        return _result;
    }
    
} // class _st_RepositoryManager
