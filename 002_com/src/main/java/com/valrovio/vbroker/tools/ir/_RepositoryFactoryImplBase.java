/*
 * Server-side dispatch base for the RepositoryFactory interface, where a subclass supplies the
 * three abstract operations and incoming calls reach them through _execute. _methods lists each
 * operation name with interface index 0 and a method index. The instance _execute routes interface
 * 0 to the static _execute. That method switches on the method index, reads any arguments from the
 * input stream, calls the operation on the target and writes its result to the output stream.
 */
package com.valrovio.vbroker.tools.ir;

public abstract class _RepositoryFactoryImplBase 
    extends org.omg.CORBA.portable.Skeleton
    implements com.valrovio.vbroker.tools.ir.RepositoryFactory
{
    protected RepositoryFactory _wrapper;

    public RepositoryFactory _this() {
        return this;
    }

    protected _RepositoryFactoryImplBase(String name) {
        super(name);
    }

    public _RepositoryFactoryImplBase() {}

    public String[] _ids() { return __ids; }
    /**
     * A static array, so every instance returns the same single repository id from _ids.
     */
    private static String[] __ids = {
        "IDL:valrovio.com/tools/ir/RepositoryFactory:1.0"
    };
    
    /**
     * The third argument of each entry must equal a case label in the static _execute, e.g.
     * destroy is 2 and lands in case 2; reordering one side without the other calls the wrong
     * operation.
     */
    public org.omg.CORBA.portable.MethodPointer[] _methods() {
        return new org.omg.CORBA.portable.MethodPointer[] {
            new org.omg.CORBA.portable.MethodPointer("create_transient_repository",
                                                     0, 0),
            new org.omg.CORBA.portable.MethodPointer("create_persistent_repository",
                                                     0, 1),
            new org.omg.CORBA.portable.MethodPointer("destroy",
                                                     0, 2)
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
    
    public static boolean _execute(RepositoryFactory obj, int method,
                                   org.omg.CORBA.portable.InputStream input,
                                   org.omg.CORBA.portable.OutputStream output) 
    {
        switch (method) {

        case 0: {
            RepositoryManagerHelper.write(output, obj.create_transient_repository());
            return false;
        }

        // Arguments are read as name then rep_id, so a caller must write them in that same order
        // or the two strings arrive swapped.
        case 1: {
            String name;
            name = input.read_string();
            String rep_id;
            rep_id = input.read_string();
            // The returned manager reference is encoded through RepositoryManagerHelper as the
            // whole reply.
            RepositoryManagerHelper.write(output, obj.create_persistent_repository(name, rep_id));
            return false;
        }

        case 2: {
            obj.destroy();
            // false marks a normal reply; none of the three operations here writes a user
            // exception.
            return false;
        }
    
    
        default:
            // Any method index outside 0 to 2 is rejected as a marshalling error.
            throw new org.omg.CORBA.MARSHAL();
        }
    }

    public abstract com.valrovio.vbroker.tools.ir.RepositoryManager create_transient_repository();
    public abstract com.valrovio.vbroker.tools.ir.RepositoryManager create_persistent_repository(String name, String rep_id);
    public abstract void destroy();

}
