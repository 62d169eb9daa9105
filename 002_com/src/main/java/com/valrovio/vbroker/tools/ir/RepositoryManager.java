/*
 * Remote interface for one repository: it loads IDL from text or a file, writes all definitions or
 * one as source in a chosen language, and can be destroyed.
 */
package com.valrovio.vbroker.tools.ir;

public interface RepositoryManager
    extends org.omg.CORBA.Object
{
    org.omg.CORBA.Object repository();

    void read_text(String sourceName,String text,boolean isURL)
        throws ReadException;

    void read_file(String sourceName,boolean isURL)
        throws ReadException,FileNotFound;

    String write_all(Language language);

    String write_one(String def,Language language)
        throws DefinitionNotFound;

    void destroy();

}
