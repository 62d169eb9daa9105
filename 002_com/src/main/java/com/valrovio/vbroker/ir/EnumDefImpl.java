/*
 * Holds an enum definition's member names and builds its TypeCode from the current id, name and
 * members on every type() call. canVisit always allows a visit, so a container traversal visits an
 * enum in its first, dependency-free pass.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

public class EnumDefImpl extends TypedefDefImpl implements EnumDefOperations {

    /**
     * The array is kept as given, so later changes to it show up in type().
     */
    private String[] _members;

    EnumDefImpl(BOA boa, String id, String name, String version, 
                String[] members,
                org.omg.CORBA.Container defined_in, 
                org.omg.CORBA.Repository repository)
    {
        super(boa, DefinitionKind.dk_Enum, id, name, version, 
              defined_in, repository);

        _members = members;
    }
    
    public TypeCode
    type()
    {
        return orb().create_enum_tc(id(), name(), members());
    }
    
    public String[]
    members()
    {
        return _members;
    }
    
    public void
    members(String[] val)
    {
        _members = val;
    }

    // Visitable
    public boolean
    visit(Visitor visitor)
    {
        return visitor.visitEnum((EnumDef)tie());
    }

    public boolean
    canVisit(String absoluteName, Visitor visitor)
    {
        return true;
    }
}
