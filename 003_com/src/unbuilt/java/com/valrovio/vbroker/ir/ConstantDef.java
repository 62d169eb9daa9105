/*
 * Describes an IDL constant, holding its IDL type and its value as an Any, plus the identity
 * fields kept by Contained. type() reads through the stored IDL type, while the value is returned
 * exactly as it was stored.
 */
package com.valrovio.vbroker.ir;

public class ConstantDef extends Contained implements org.omg.CORBA.ConstantDefOperations
{
    private org.omg.CORBA.IDLType _type_def;
    private org.omg.CORBA.Any _value;

    ConstantDef(String id, String name, org.omg.CORBA.VersionSpec version,
                org.omg.CORBA.IDLType type_def, org.omg.CORBA.Any value, org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository)
    {
        super(org.omg.CORBA.DefinitionKind.dk_Constant, id, name, version,
              defined_in, containing_repository);
        _type_def = type_def;
        _value = value;
    }

    public org.omg.CORBA.TypeCode type()
    {
        return _type_def.type();
    }

    public org.omg.CORBA.IDLType type_def()
    {
        return _type_def;
    }

    public void type_def(org.omg.CORBA.IDLType type_def)
    {
        _type_def = type_def;
    }

    public org.omg.CORBA.Any value()
    {
        return _value;
    }

    public void value(org.omg.CORBA.Any value)
    {
        _value = value;
    }

    public org.omg.CORBA.ContainedPackage.Description describe()
    {
        // Bundles the name, id, parent id, version, type code and value into a ConstantDescription
        // inside an Any, tagged with this definition's kind for generic repository clients.
        org.omg.CORBA.Any any = orb().create_any();
        org.omg.CORBA.ConstantDescriptionHelper.insert(any, new org.omg.CORBA.ConstantDescription(name(), id(), defined_in_id(), version(), type(), value()));
        return new org.omg.CORBA.ContainedPackage.Description(def_kind(), any);
    }

    public void visit(org.omg.CORBA.Object visitor)
    {
        // Passes the visitor this definition's tie object narrowed to a ConstantDef.
        VisitorHelper.narrow(visitor).visitConstant(org.omg.CORBA.ConstantDefHelper.narrow(tie()));
    }
}
