/*
 * Describes an IDL typedef alias in the interface repository and holds the IDL type it renames.
 * type() builds a fresh alias type code from this definition's id and name and the original's
 * current type code, so a replaced original shows up at once.
 */
package com.valrovio.vbroker.ir;

public class AliasDef extends TypedefDef implements org.omg.CORBA.AliasDefOperations
{
    private org.omg.CORBA.IDLType _original_type_def;

    AliasDef(String id, String name, org.omg.CORBA.VersionSpec version,
             org.omg.CORBA.IDLType original_type_def, org.omg.CORBA.Container defined_in, org.omg.CORBA.Repository containing_repository)
    {
        super(org.omg.CORBA.DefinitionKind.dk_Alias, id, name, version,
              defined_in, containing_repository);
        _original_type_def = original_type_def;
    }

    public org.omg.CORBA.TypeCode type()
    {
        return orb().create_alias_tc(id(), name(), original_type());
    }

    public org.omg.CORBA.TypeCode original_type()
    {
        return _original_type_def.type();
    }

    public org.omg.CORBA.IDLType original_type_def()
    {
        return _original_type_def;
    }

    public void original_type_def(org.omg.CORBA.IDLType original_type_def)
    {
        _original_type_def = original_type_def;
    }

    public void visit(org.omg.CORBA.Object visitor)
    {
        // Hands the visitor this definition's tie object narrowed to an AliasDef.
        VisitorHelper.narrow(visitor).visitAlias(org.omg.CORBA.AliasDefHelper.narrow(tie()));
    }
}
