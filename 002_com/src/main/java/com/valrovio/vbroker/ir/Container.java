/*
 * Extends the CORBA Container with several extra calls. Estruct definitions can be created, and
 * both estructs and interfaces can be forward declared. Package-level hooks look up, add and
 * remove contained names; ContainedImpl.destroy calls private_remove_name on the defining
 * container before the base destroy runs. It is also Traversable.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.StructMember;

public interface Container extends IRObject, Traversable, org.omg.CORBA.Container
{
  //
  // create_estruct
  //
  org.omg.CORBA.EstructDef
  create_estruct (String id,
                  String name,
                  String version,
                  org.omg.CORBA.EstructDef base_estruct,
                  StructMember[] members);

  //
  // forward_declare_estruct
  //
  org.omg.CORBA.EstructDef
  forward_declare_estruct (String estruct_id,
                    String estruct_name,
                    String version);

  //
  // forward_declare_interface
  //
  org.omg.CORBA.InterfaceDef
  forward_declare_interface (String interface_id,
                             String interface_name,
                             String version);


  //
  // private_lookup
  //
  org.omg.CORBA.Contained[] private_lookup(String search_name,
                                           int levels_to_search,
                                           DefinitionKind limit_type,
                                           boolean exclude_inherited,
                                           int start_index);

  //
  // private_add_name
  //
  void private_add_name(Contained c);

  //
  // private_remove_name
  //
  void private_remove_name(Contained c);

}
