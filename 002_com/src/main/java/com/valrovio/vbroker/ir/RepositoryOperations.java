/*
 * Operations side of Repository, adding private_add_id and private_remove_id to the container and
 * standard repository operations.
 */
package com.valrovio.vbroker.ir;

public interface RepositoryOperations
     extends ContainerOperations, org.omg.CORBA.RepositoryOperations
{
    void private_add_id (Contained def);
    void private_remove_id (Contained def);
}
