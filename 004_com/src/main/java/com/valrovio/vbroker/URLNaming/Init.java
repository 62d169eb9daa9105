/*
 * Offers one initial service, URLNamingResolver. init must run first to store the ORB. resolve
 * then builds ResolverImpl by reflection once, hands it that ORB, and returns it for any service
 * name.
 */
package com.valrovio.vbroker.URLNaming;

import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.OrbObject;
import com.valrovio.vbroker.orb.ServiceInit;

import java.util.Properties;

import org.omg.CORBA.INITIALIZE;

public class Init extends ServiceInit {

    private String _serviceNames[] = {"URLNamingResolver"};
    private org.omg.CORBA.Object _resolver;
    private ORB _orb;

    public void init(org.omg.CORBA.ORB orb, Properties props) {
        _orb = (ORB)orb;
    }

    public String[] list_services() {
        return _serviceNames;
    }

    public org.omg.CORBA.Object  resolve(String svc) {
        if (_resolver == null) {
            synchronized (this) {
                // Checked again under the lock so that only one thread creates the resolver.
                if (_resolver == null) {
                    try {
                        org.omg.CORBA.Object o = (org.omg.CORBA.Object) Class.forName(
                            "com.valrovio.vbroker.URLNaming.ResolverImpl").newInstance();

                        // An instance that is not an OrbObject is not kept, so null is returned
                        // and the next call tries again.
                        if (o instanceof OrbObject) {
                            ((OrbObject)o).init(_orb, null);
                            _resolver = o;
                        }
                    }
                    catch (Exception e) {
                        throw new INITIALIZE( "Could not initialize URLNaming: " + e);
                    }
                }
            }
        }
        return _resolver;
    }
}
