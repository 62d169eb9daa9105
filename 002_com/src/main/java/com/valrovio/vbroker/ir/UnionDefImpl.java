/*
 * Implements the repository entry for an IDL union. It stores a discriminator type definition and
 * a member array, and builds the union TypeCode from them on demand. It also takes part in the
 * visitor walk: canVisit gathers the member types and an enum discriminator as dependencies and
 * asks the visitor whether they block the visit, and visit then hands the union to the visitor's
 * union method.
 */
package com.valrovio.vbroker.ir;

import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;

public class UnionDefImpl
    extends TypedefContainedContainer
    implements UnionDefOperations
{
    private org.omg.CORBA.IDLType _discriminator_type_def;
    private UnionMember[] _members;

    UnionDefImpl(BOA boa, String id, String name, String version,
                 org.omg.CORBA.IDLType discriminator_type_def,
                 UnionMember[] members, org.omg.CORBA.Container defined_in,
                 org.omg.CORBA.Repository containing_repository)
    {
        super(boa, DefinitionKind.dk_Union, id, name, version, defined_in,
              containing_repository);

        _discriminator_type_def = discriminator_type_def;
        _members = members;
    }

    public TypeCode type()
    {
        // Rebuilt on every call from the current fields, so changes made through the setters show
        // up in the next TypeCode.
        return orb().create_union_tc(id(), name(), discriminator_type(),
                                     members());
    }

    public TypeCode discriminator_type()
    {
        return _discriminator_type_def.type();
    }

    public org.omg.CORBA.IDLType discriminator_type_def()
    {
        return _discriminator_type_def;
    }

    public void discriminator_type_def(org.omg.CORBA.IDLType discriminator_type_def)
    {
        _discriminator_type_def = discriminator_type_def;
    }

    public UnionMember[] members()
    {
        return _members;
    }

    public void members(UnionMember[] members)
    {
        _members = members;
    }

    public boolean canVisit(String property, Visitor visitor)
    {
        Vector v = new Vector();
        for (int i = 0; i < _members.length; i++)
        {
            // Each member type is dereferenced first and kept only if the result narrows to a
            // Contained; a null narrow result is dropped.
            Contained dep = ContainedHelper.narrow(IDLTypeImpl
                .dereferenceType((IDLType) _members[i].type_def));

            if (dep != null)
                v.addElement(dep);
        }

        // Only an enum discriminator counts as a dependency; any other discriminator narrows to
        // null and is skipped.
        EnumDef e = EnumDefHelper.narrow(_discriminator_type_def);

        if (e != null)
            v.addElement(e);

        Contained[] deps = new Contained[v.size()];
        v.copyInto(deps);

        // Visitable only when checkDependency reports false for the collected set and the
        // inherited check passes; the inherited check is not consulted once a dependency blocks.
        return (!visitor.checkDependency(deps, property)
                && super.canVisit(property, visitor));
    }

    public boolean visit(Visitor visitor)
    {
        return visitor.visitUnion((UnionDef) tie());
    }
}
