/*
 * Server-side dispatch base for the RepositoryManager interface, laid out like the factory
 * skeleton. _methods maps six operation names to indices under interface 0. The static _execute
 * decodes each operation's arguments, calls the abstract operation on the target and encodes the
 * reply. Operations that declare user exceptions catch them and write them through their helper in
 * place of a result, returning true; every normal reply returns false. The attribute getter is
 * listed as _get_repository and dispatched to repository().
 */
package com.valrovio.vbroker.tools.ir;

public abstract class _RepositoryManagerImplBase 
    extends org.omg.CORBA.portable.Skeleton
    implements com.valrovio.vbroker.tools.ir.RepositoryManager
{
    protected RepositoryManager _wrapper;

    public RepositoryManager _this() {
        return this;
    }

    protected _RepositoryManagerImplBase(String name) {
        super(name);
    }

    public _RepositoryManagerImplBase() {}

    public String[] _ids() { return __ids; }
    private static String[] __ids = {
        "IDL:valrovio.com/tools/ir/RepositoryManager:1.0"
    };
    
    public org.omg.CORBA.portable.MethodPointer[] _methods() {
        // Entry indices must stay aligned with the case labels in the static _execute; index 5,
        // _get_repository, is the getter for the repository attribute.
        return new org.omg.CORBA.portable.MethodPointer[] {
            new org.omg.CORBA.portable.MethodPointer("read_text",
                                                     0, 0),
            new org.omg.CORBA.portable.MethodPointer("read_file",
                                                     0, 1),
            new org.omg.CORBA.portable.MethodPointer("write_all",
                                                     0, 2),
            new org.omg.CORBA.portable.MethodPointer("write_one",
                                                     0, 3),
            new org.omg.CORBA.portable.MethodPointer("destroy",
                                                     0, 4),
            new org.omg.CORBA.portable.MethodPointer("_get_repository",
                                                     0, 5)
        };
    }
    
    public boolean _execute(org.omg.CORBA.portable.MethodPointer method,
                            org.omg.CORBA.portable.InputStream input,
                            org.omg.CORBA.portable.OutputStream output)
    { 
        switch (method.interface_id) {
        case 0: 
            return _execute(_this(), method.method_id, input, output);
        default:
            throw new org.omg.CORBA.MARSHAL();
        }
    }
    
    public static boolean _execute(RepositoryManager obj, int method,
                                   org.omg.CORBA.portable.InputStream input,
                                   org.omg.CORBA.portable.OutputStream output) 
    {
        switch (method) {

        // Reads idl_text, rep_id and warnings in that order, matching the order the stub writes
        // them.
        case 0: {
            String idl_text;
            idl_text = input.read_string();
            String rep_id;
            rep_id = input.read_string();
            boolean warnings;
            warnings = input.read_boolean();
            try {
                obj.read_text(idl_text, rep_id, warnings);
            } catch (ReadException e) {
                // The ReadException replaces the normal empty reply, and returning true tells the
                // caller the output now holds an exception rather than a result.
                com.valrovio.vbroker.tools.ir.ReadExceptionHelper.write(output, e);
                return true;
            }
            return false;
        }

        // Two user exceptions are possible here, each caught separately and written by its own
        // helper.
        case 1: {
            String file_name;
            file_name = input.read_string();
            boolean warnings;
            warnings = input.read_boolean();
            try {
                obj.read_file(file_name, warnings);
            } catch (ReadException e) {
                com.valrovio.vbroker.tools.ir.ReadExceptionHelper.write(output, e);
                return true;
            } catch (FileNotFound e) {
                com.valrovio.vbroker.tools.ir.FileNotFoundHelper.write(output, e);
                return true;
            }
            return false;
        }

        case 2: {
            Language language;
            // The language arrives as a CORBA long and is turned back into a Language by from_int.
            language = Language.from_int(input.read_long());
            String ret = obj.write_all(language);
            output.write_string(ret);
            return false;
        }

        case 3: {
            String rep_id;
            rep_id = input.read_string();
            Language language;
            language = Language.from_int(input.read_long());
            try {
                String ret = obj.write_one(rep_id, language);
                // The result string is written only on success; on DefinitionNotFound the output
                // carries the exception instead.
                output.write_string(ret);
            } catch (DefinitionNotFound e) {
                com.valrovio.vbroker.tools.ir.DefinitionNotFoundHelper.write(output, e);
                return true;
            }
            return false;
        }

        case 4: {
            obj.destroy();
            return false;
        }
    
        case 5: {
            // The repository attribute is sent back as a plain object reference.
            org.omg.CORBA.Object ret = obj.repository();
            output.write_Object(ret);
            return false;
        }
    
    
        default:
            // Any method index outside 0 to 5 is rejected as a marshalling error.
            throw new org.omg.CORBA.MARSHAL();
        }
    }

    public abstract org.omg.CORBA.Object repository();
    public abstract void read_text(String idl_text, String rep_id, boolean warnings) throws com.valrovio.vbroker.tools.ir.ReadException;
    public abstract void read_file(String file_name, boolean warnings) throws com.valrovio.vbroker.tools.ir.ReadException, com.valrovio.vbroker.tools.ir.FileNotFound;
    public abstract String write_all(com.valrovio.vbroker.tools.ir.Language language);
    public abstract String write_one(String rep_id, com.valrovio.vbroker.tools.ir.Language language) throws com.valrovio.vbroker.tools.ir.DefinitionNotFound;
    public abstract void destroy();

}
