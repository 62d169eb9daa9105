/*
 * Operations of a contained repository entry: describing it, moving it, getting and setting its
 * id, name and version, and reaching its container, absolute name and repository.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;

public interface ContainedOperations extends IRObjectOperations
{
    Description describe();
    void move(Container new_container, String new_name, String new_version);

    void id(String new_id);
    void name(String new_name);
    void version(String new_version);
    Container defined_in();
    String absolute_name();
    Repository containing_repository();
    String id();
    String name();
    String version();
}
