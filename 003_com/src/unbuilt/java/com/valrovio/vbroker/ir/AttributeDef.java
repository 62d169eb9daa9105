/*
 * Describes an interface attribute as a repository entry: its IDL type and whether it is read-only
 * or read-write, plus the id, name, version and container kept by Contained. type() reads through
 * the stored IDL type, so it tracks a replaced type_def.
 */
package com.valrovio.vbroker.ir;

public class AttributeDef extends Contained implements org.omg.CORBA.AttributeDefOperations
{
    private org.omg.CORBA.IDLType _type_def;
    private org.omg.CORBA.AttributeMode _mode;

    AttributeDef(String id, String name, org.omg.CORBA.VersionSpec version,
                 org.omg.CORBA.IDLType type_def, org.omg.CORBA.AttributeMode mode, org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository)
    {
        super(org.omg.CORBA.DefinitionKind.dk_Attribute, id, name, version,
              defined_in, containing_repository);
        _type_def = type_def;
        _mode = mode;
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

    public org.omg.CORBA.AttributeMode mode()
    {
        return _mode;
    }

    public void mode(org.omg.CORBA.AttributeMode mode)
    {
        _mode = mode;
    }

    public org.omg.CORBA.ContainedPackage.Description describe()
    {
        // Packs the name, id, parent id, version, type code and mode into an AttributeDescription
        // inside an Any, tagged with this definition's kind; defined_in_id throws INTERNAL for an
        // unknown parent kind.
        org.omg.CORBA.Any any = orb().create_any();
        org.omg.CORBA.AttributeDescriptionHelper.insert(any, new org.omg.CORBA.AttributeDescription(name(), id(), defined_in_id(), version(), type(), mode()));
        return new org.omg.CORBA.ContainedPackage.Description(def_kind(), any);
    }

    public void visit(org.omg.CORBA.Object visitor)
    {
        VisitorHelper.narrow(visitor).visitAttribute(org.omg.CORBA.AttributeDefHelper.narrow(tie()));
    }

}
