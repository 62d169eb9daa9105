/*
 * Extends the standard CORBA container operations with estruct creation, forward declarations and
 * the private_* hooks that ContainerImpl calls on other containers to keep their name lists in
 * step and to carry searches into nested containers.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.StructMember;

public interface ContainerOperations 
    extends IRObjectOperations, TraversableOperations,
            org.omg.CORBA.ContainerOperations
{
    /**
     * Creates an estruct definition
     */
    public org.omg.CORBA.EstructDef create_estruct(
        String id,
        String name,
        String version,
        org.omg.CORBA.EstructDef base_def,
        StructMember[] members
    );
    
    /**
     * Forward declares an estruct definition
     */
    public org.omg.CORBA.EstructDef forward_declare_estruct(
        String id, String name, String version
    );
    
    /**
     * Forward declares an interface definition
     */
    public org.omg.CORBA.InterfaceDef forward_declare_interface(
        String id, String name, String version
    );
        
    /**
     * Keep the case-insensitive name list; destroy calls the remove form on the parent container.
     */
    public void private_remove_name(Contained contained);    
    public void private_add_name(Contained contained);
    
    /**
     * Called by a parent's do_lookup on each nested container, with a negative max_returned_objs
     * meaning no limit.
     */
    public org.omg.CORBA.Contained[]
    private_lookup(String		search_name,
                   int			levels_to_search,
                   DefinitionKind	limit_type,
                   boolean		exclude_inherited,
                   int			max_returned_objs);

}
