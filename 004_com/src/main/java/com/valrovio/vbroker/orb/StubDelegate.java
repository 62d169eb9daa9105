/*
 * Client-side delegate contract: bind an object, obtain its connection, and open an output stream
 * for an outgoing request.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.portable.OutputStream;

public abstract class StubDelegate extends DelegateImpl {
    public abstract void bind(org.omg.CORBA.Object self);
    public abstract Connection connection(org.omg.CORBA.Object self);
    public abstract OutputStream request(org.omg.CORBA.Object self,
					 String operation, 
					 boolean response_expected,
					 boolean forward_possible);
}
