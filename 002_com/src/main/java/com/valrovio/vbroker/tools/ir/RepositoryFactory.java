/*
 * Remote interface that creates transient or directory-backed repository managers and can destroy
 * the factory.
 */
package com.valrovio.vbroker.tools.ir;

public interface RepositoryFactory
    extends org.omg.CORBA.Object
{
    RepositoryManager create_transient_repository();

    RepositoryManager create_persistent_repository(String id,String dbDirectory);

    void destroy();

}
