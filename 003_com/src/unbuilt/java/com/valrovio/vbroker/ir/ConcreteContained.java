/*
 * Gives Contained a concrete form that only carries the shared id, name, version and container
 * fields; visit and describe both throw INTERNAL, so it cannot be described or visited.
 */
package com.valrovio.vbroker.ir;

class ConcreteContained extends Contained
{
    ConcreteContained(org.omg.CORBA.DefinitionKind def_kind, String id,
                      String name, org.omg.CORBA.VersionSpec version,
                      org.omg.CORBA.Container defined_in,
                      org.omg.CORBA.Repository containing_repository)
    {
        super(def_kind, id, name, version, defined_in, containing_repository);
    }

    public void visit(org.omg.CORBA.Object visitor)
    {
        throw new org.omg.CORBA.INTERNAL();
    }

    public org.omg.CORBA.ContainedPackage.Description describe()
    {
        throw new org.omg.CORBA.INTERNAL();
    }
}
