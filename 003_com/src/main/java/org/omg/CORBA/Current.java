/*
 * Marker interface that extends Object and adds no operations.
 */
package org.omg.CORBA;

public interface Current extends Object {
}
