package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;

/**
 * Server skeleton for IDLType; operations are routed by interface index to the skeleton that
 * declares them, and a subclass supplies the abstract methods.
 */
public abstract class _IDLTypeImplBase extends org.omg.CORBA.portable.Skeleton
	implements IDLType
{
    protected IDLType _wrapper;

    /**
     * Returns the servant itself, which the dispatcher passes as the target of every call.
     */
    public IDLType _this()
    {
        return this;
    }

    protected _IDLTypeImplBase(String objName)
    {
        super(objName);
    }

    public _IDLTypeImplBase()
    {
    }

    public String[] _ids()
    {
        return __ids;
    }

    /**
     * Order is binding: _methods and the _execute cases use positions in this array, so entries
     * cannot be moved without renumbering both.
     */
    private static String __ids[] = {
        "IDL:valrovio.com/ir/IDLType:1.0", 
        "IDL:valrovio.com/ir/IRObject:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0", 
        "IDL:omg.org/CORBA/IDLType:1.0"
    };

    public MethodPointer[] _methods()
    {
        // Index 0 has no entries because IDLType declares no operations of its own; the type
        // attribute belongs to the standard IDLType at index 3.
        return (new MethodPointer[] {
            new MethodPointer("_set_comment", 1, 0), 
            new MethodPointer("_get_comment", 1, 1), 
            new MethodPointer("_set_file_name", 1, 2), 
            new MethodPointer("_get_file_name", 1, 3), 
            new MethodPointer("destroy", 2, 0), 
            new MethodPointer("_get_def_kind", 2, 1), 
            new MethodPointer("_get_type", 3, 0)
        });
    }

    // interface_id indexes __ids; each interface's skeleton handles its own methods
    public boolean _execute(MethodPointer mptr, InputStream in, OutputStream out)
    {
        // An index past 3 is not matched and ends in MARSHAL.
        switch(mptr.interface_id)
        {
        // No entry of _methods uses index 0, and the static _execute throws MARSHAL for any method
        // id.
        case 0:
            return this._execute(_this(), mptr.method_id, in, out);

        // Index 1 is the vendor IRObject: comment and file_name, method ids 0 to 3.
        case 1:
            return _IRObjectImplBase._execute(_this(), mptr.method_id, in, out);

        // Index 2 is the standard IRObject: destroy and def_kind, method ids 0 and 1.
        case 2:
            return org.omg.CORBA._IRObjectImplBase._execute(_this(), mptr.method_id, in, out);

        // Index 3 is the standard IDLType, whose method 0 is _get_type.
        case 3:
            return org.omg.CORBA._IDLTypeImplBase._execute(_this(), mptr.method_id, in, out);
        }
        throw new MARSHAL();
    }

    /**
     * IDLType adds no operations of its own, so every method number throws MARSHAL.
     */
    public static boolean _execute(IDLType _targetObj, int _methodNumber, InputStream in, OutputStream out)
    {
        switch(_methodNumber)
        {
        default:
            throw new MARSHAL();
        }
    }

    public abstract void comment(String comment);

    public abstract String comment();

    public abstract void file_name(String fileName);

    public abstract String file_name();

    public abstract DefinitionKind def_kind();

    public abstract void destroy();

    /**
     * Reached through interface index 3; the only operation here beyond the two IRObject
     * interfaces.
     */
    public abstract TypeCode type();
}
