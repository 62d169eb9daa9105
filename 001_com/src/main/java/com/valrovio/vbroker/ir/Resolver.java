/*
 * Looks up the interface repository reference through org.omg.CORBA.RepositoryHelper and caches it
 * per Resolver. The ORB_IR_NAME setting selects a named bind; otherwise ORB_IR_IOR is parsed as a
 * stringified reference; otherwise a default bind is made.
 */
package com.valrovio.vbroker.ir;

import com.valrovio.vbroker.orb.ServiceResolver;

public class Resolver implements ServiceResolver {

  private org.omg.CORBA.Repository _ir = null;

  public org.omg.CORBA.Object resolve(org.omg.CORBA.ORB orb) {
    if (_ir == null) {
        // check if interface repository is specified by name
        com.valrovio.vbroker.orb.ORB tpOrb = (com.valrovio.vbroker.orb.ORB)orb;
        String name = tpOrb.getString("ORB_IR_NAME");
        if (name != null)
            _ir = org.omg.CORBA.RepositoryHelper.bind(orb,name);
        else {
            String ir_ior = tpOrb.getString("ORB_IR_IOR");
            if (ir_ior != null) {
                _ir = org.omg.CORBA.RepositoryHelper.narrow(
                    orb.string_to_object(ir_ior));
                // An IOR that does not narrow to a Repository fails with NO_IMPLEMENT.
                if (_ir == null)
                    throw new org.omg.CORBA.NO_IMPLEMENT();
            }
            else
                _ir = org.omg.CORBA.RepositoryHelper.bind(orb);
        }
    }
    return _ir;

  }
}
