/*
 * Exposes an ORB's object adapters and configuration properties to remote callers through the
 * Server interface. init must run first, since every method reads _orb. get_adapter wraps each
 * adapter id known to the ORB's adapter manager in an AdapterImpl cached in _adapters, and
 * get_all_adapters walks the manager's ids through it. The attribute methods map ids to
 * property-manager entries carried as string Anys. The ORBsecureShutdown property is reported
 * read-only and cannot be set here; when it is true, shutdown refuses with NO_PERMISSION.
 */
package com.valrovio.vbroker.services.ORBManager;

import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.Attribute;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.AttributeReadOnly;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeId;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeType;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeValue;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.TCKind;

public class ServerImpl extends _ServerImplBase
{
    /**
     * Wrappers keyed by adapter id, filled lazily by get_adapter; no method here removes an entry,
     * so a cached id returns its wrapper without asking the adapter manager again.
     */
    private Dictionary _adapters = new Hashtable();
    private ORB _orb;

    public void init(ORB orb) {
        _orb = orb;
    }

    public Adapter get_adapter(String id) {
        AdapterImpl adapter = (AdapterImpl)_adapters.get(id);
        if (adapter != null)
            return adapter;

        // check to see if adapter is still in adapter manager
        if (_orb.adapterManager().getAdapter(id) == null)
            return null;

        // Only reached when the adapter manager knows the id; the wrapper shares this ORB and is
        // cached so later calls for the same id return this instance.
        adapter = new AdapterImpl(id);
        adapter.init(_orb);
        _adapters.put(id, adapter);
        return adapter;
    }

    public Adapter[] get_all_adapters() {
        Enumeration ids = _orb.adapterManager().getAdapters();
        // Sized from getNumAdapters while filled from getAdapters in enumeration order, with pos
        // as the next slot.
        Adapter[] adapters =
            new Adapter[_orb.adapterManager().getNumAdapters()];

        for (int pos=0; ids.hasMoreElements(); pos++) {
            adapters[pos] = get_adapter((String)ids.nextElement());
        }
        
        return adapters;
    }

    public int activation_policy() {
        return 0;
    }

    public int process_id() {
        return _orb.getPropertyManager().getInt("ORBprocId");
    }

    public void shutdown() {
        if (_orb.getPropertyManager().getBoolean("ORBsecureShutdown"))
            throw new NO_PERMISSION("shutdown");

        _orb.shutdown();
    }

    /**
     * Values are read with getString whatever the property holds, so every attribute comes back as
     * a string Any.
     */
    public Any get_attribute(String id) throws InvalidAttributeId {
        Any attr = _orb.create_any();
        try {
            // a name not in the table gives BAD_PARAM here, as setProperty does
            _orb.getPropertyManager().getPropertyReadOnly(id);
            String val = _orb.getPropertyManager().getString(id);
            // don't allow null strings to be turned into ANY(tk_string)
            if (val == null)
                val = "";
            attr.insert_string(val);
        }
        catch (BAD_PARAM ex) {
            throw new InvalidAttributeId();
        }
        return attr;
    }

    public void set_attribute(String id, Any attr)
        throws InvalidAttributeId, InvalidAttributeType,
               InvalidAttributeValue, AttributeReadOnly
    {
        // The type check comes before the id check, so a non-string Any for an unknown id reports
        // InvalidAttributeType.
        if (attr.type().kind().value() != TCKind._tk_string)
            throw new InvalidAttributeType();

        // the shutdown policy may only be configured locally
        if ("ORBsecureShutdown".equals(id))
            throw new AttributeReadOnly();

        try {
            String val = attr.extract_string();
            _orb.getPropertyManager().setProperty(id, val);
        }
        catch (BAD_PARAM ex) {
            // BAD_PARAM is split by its message: exactly "Unknown property " followed by the id
            // (e.g. "Unknown property foo" for id foo) means an unknown name, and any other
            // BAD_PARAM means setProperty rejected the value.
            if (ex.getMessage().equals("Unknown property " + id))
                throw new InvalidAttributeId();
            else
                throw new InvalidAttributeValue();
        }
        catch (BAD_OPERATION ex) {
            // setProperty signals a property that may not be written with BAD_OPERATION.
            throw new AttributeReadOnly();
        }
    }

    public Attribute[] get_all_attributes() {
        int counter = 0;
        Attribute[] attrs =
            new Attribute[_orb.getPropertyManager().getNumProperties()];

        for (Enumeration ids = _orb.getPropertyManager().getProperties();
             ids.hasMoreElements();) {
            String id = (String)ids.nextElement();
            String val = _orb.getPropertyManager().getString(id);

            // don't allow null strings to be turned into ANY(tk_string)
            if (val == null)
                val = "";
            
            attrs[counter] = new Attribute();
            attrs[counter].id = id;
            attrs[counter].value = _orb.create_any();
            attrs[counter].value.insert_string(val);
            // Marked read-only even if the property manager allows writes, matching the refusal in
            // set_attribute.
            attrs[counter].is_readonly =
                "ORBsecureShutdown".equals(id) ||
                _orb.getPropertyManager().getPropertyReadOnly(id);
            counter++;
        }

        return attrs;
    }
}
