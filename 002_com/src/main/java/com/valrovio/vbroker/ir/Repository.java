/*
 * Root repository interface: a Container that adds private_add_id and private_remove_id for
 * keeping its id index.
 */
package com.valrovio.vbroker.ir;

public interface Repository
    extends Container, org.omg.CORBA.Repository
{
    void private_add_id(Contained def);

    void private_remove_id(Contained def);
}
