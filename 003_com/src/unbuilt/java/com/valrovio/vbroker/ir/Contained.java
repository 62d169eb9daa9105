/*
 * Base for repository entries that sit inside a container, holding their repository id, simple
 * name, version, parent container and repository. Absolute names and parent ids come from walking
 * the parent chain. Setting a version rewrites an id that ends in a version so the two match.
 * destroy unregisters the entry from its parent and its repository before the base teardown runs.
 */
package com.valrovio.vbroker.ir;

public abstract class Contained extends IRObject implements org.omg.CORBA.ContainedOperations
{
    private String _id;
    private String _name;
    private org.omg.CORBA.VersionSpec _version;
    private org.omg.CORBA.Container _defined_in;
    private org.omg.CORBA.Repository _containing_repository;

    Contained(org.omg.CORBA.DefinitionKind def_kind, String id, String name,
              org.omg.CORBA.VersionSpec version, org.omg.CORBA.Container defined_in,
              org.omg.CORBA.Repository containing_repository)
    {
        super(def_kind);
        _id = id;
        _name = name;
        _version = version;
        _defined_in = defined_in;
        _containing_repository = containing_repository;
    }

    public String id()
    {
        return _id;
    }

    public void id(String id)
    {
        _id = id;
    }

    public String name()
    {
        return _name;
    }

    public void name(String name)
    {
        _name = name;
    }

    public org.omg.CORBA.VersionSpec version()
    {
        return _version;
    }

    public void version(org.omg.CORBA.VersionSpec version)
    {
        _version = version;

        // Example: id IDL:M/I:1.0 splits into three tokens, so version 2.3 turns it into
        // IDL:M/I:2.3; ids with any other token count stay as they are.
        if (_id.startsWith("IDL:"))
        {
            java.util.StringTokenizer toker = new java.util.StringTokenizer(_id, ":");
            if (toker.countTokens() == 3)
            {
                // Modify the id to reflect the new version
                _id = _id.substring(0, _id.lastIndexOf(":") + 1);
                _id = _id + _version.major + "." + _version.minor;
            }
        }
    }

    public org.omg.CORBA.Container defined_in()
    {
        return _defined_in;
    }

    public String defined_in_id()
    {
        org.omg.CORBA.Container container = defined_in();
        // A Contained parent supplies its own id, the repository root is written as ::, and any
        // other parent kind is an INTERNAL error.
        if (container instanceof org.omg.CORBA.Contained)
            return ((org.omg.CORBA.Contained)container).id();
        else if (container instanceof org.omg.CORBA.Repository)
            return "::";
        else
            throw new org.omg.CORBA.INTERNAL();
    }

    public String absolute_name()
    {
        org.omg.CORBA.Container container = defined_in();
        if (container instanceof org.omg.CORBA.Contained)
            return ((org.omg.CORBA.Contained)container).absolute_name() + "::" + name();
        else if (container instanceof org.omg.CORBA.Repository)
            return "::" + name();
        else
            throw new org.omg.CORBA.INTERNAL();
    }

    public org.omg.CORBA.Repository containing_repository()
    {
        return _containing_repository;
    }

    public abstract org.omg.CORBA.ContainedPackage.Description describe();

    public abstract void visit(org.omg.CORBA.Object visitor);

    public void move(org.omg.CORBA.Container new_container, String new_name, org.omg.CORBA.VersionSpec new_version)
    {
        System.out.println("Contained::move(...)");
    }

    public void destroy()
    {
        // Removes the entry by name from its parent and by id from the repository, then runs the
        // inherited teardown.
        defined_in().private_remove_name((org.omg.CORBA.Contained)tie());
        containing_repository().private_remove_id((org.omg.CORBA.Contained)tie());
        super.destroy();
    }
}
