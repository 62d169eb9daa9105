/*
 * Handles IIOP tagged profiles (tag 0) for the protocol manager. It decodes and encodes profile
 * bodies, answers whether an IOR or tag is supported, and chooses which registered component, if
 * any, serves a profile. Components sit in a table keyed by tag, so adding a second one with the
 * same tag replaces the first. Connection factories and stub delegates are built through the ORB's
 * create calls; each factory is made lazily, once per instance.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IIOP_1_1.ProfileBodyHelper;
import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.TaggedProfile;

import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INV_OBJREF;

public class IiopProtocolImpl implements ProtocolManager.Profile, IiopProtocol, OrbObject {

    private ORB _orb;
    private Hashtable _components = new Hashtable();
    private int IIOP_TAG = 0;
    private GiopConnectionFactory _giopConnectionFactory;
    private ConnectionFactory _connectionFactory;

    public void init(ORB orb, Object[] objects) {
        _orb = orb;

        // When the property names a class, it is registered under key 30, the same key
        // connectionFactory later passes to create.
        String className = _orb.getString("com.valrovio.vbroker.orb.iiopConnectionFactory");
        if(className != null)
            _orb.updateClass(30, className);
    }

    public boolean supports(IOR ior) {
        // True as soon as any profile carries the IIOP tag; an IOR with no profiles gives false.
        for(int i=0; i<ior.profiles.length; i++)
            if(ior.profiles[i].tag == IIOP_TAG)
                return true;
        return false;
    }

    public boolean supports(int tag) {
        if(tag != IIOP_TAG)
            return false;
        else
            return true;
    }

    public void addComponent(int tag, ProtocolManager.Profile.Component component) {
        _components.put(new Integer(tag), component);
    }

    public ProtocolManager.Profile.Component removeComponent(int tag) {
        return (ProtocolManager.Profile.Component) _components.remove(new Integer(tag));
    }

    public java.util.Enumeration components() {
        return _components.elements();
    }

    public ProtocolManager.Protocol getProtocol(TaggedProfile taggedProfile) {
        ProfileBody profileBody = profileBody(taggedProfile);

        // Only major version 1 is accepted; a 2.0 body, for example, throws INV_OBJREF.
        if(profileBody.iiop_version.major != 1)
            throw new INV_OBJREF("Unsupported IIOP major version: "+profileBody.iiop_version.major);

        ProtocolManager.Protocol taggedProtocol;

        // A 1.0 body is handled by this object without looking at components.
        if(profileBody.iiop_version.minor == 0)
            return this;

        // For 1.1 and later the first component whose tag is registered wins. With tags [5, 7] and
        // only 7 registered, the entry for 7 is returned; with none registered this object is.
        for(int i=0; i < profileBody.components.length; i++) {
            if((taggedProtocol=(ProtocolManager.Protocol)_components.get(new Integer(profileBody.components[i].tag))) != null)
                return taggedProtocol;
        }

        return this;
    }

    public int port(ProfileBody body) {
        // Ports travel as signed shorts, so negative values are shifted up: -1 becomes 65535 and
        // -32768 becomes 32768, while 8080 stays 8080.
        return body.port < 0 ? (int)body.port + 65536 : (int)body.port;
    }

    public ProfileBody profileBody(TaggedProfile taggedProfile) {
        if(taggedProfile.tag != IIOP_TAG)
            throw new BAD_PARAM("Invalid tagged profile: "+taggedProfile);

        GiopInputStream input = _orb.newGiopInputStream(taggedProfile.profile_data);
        // The first byte of the encapsulation is the byte-order flag and must be read before the
        // body; taggedProfile writes it as false.
        input.byteOrder( input.read_boolean() );
        return ProfileBodyHelper.read(input);
    }

    public TaggedProfile taggedProfile(ProfileBody body) {
        GiopOutputStream output = _orb.newGiopOutputStream();
        // Mirrors profileBody: the order is set and the same false flag is written before the
        // body.
        output.byteOrder(false);
        output.write_boolean(false);
        ProfileBodyHelper.write(output, body);
        byte[] bytes = output.toByteArray();
        return new TaggedProfile(IIOP_TAG, bytes);
    }


    public byte[] objectKey(TaggedProfile profile)  {
        ProfileBody body = profileBody(profile);
        return body.object_key;
    }


    public Delegate createStubDelegate(org.omg.CORBA.Object stub, IOR ior) {
        Object[] args = {ior, stub, this};
        return (Delegate) _orb.create(1, args);
    }


    public ConnectionFactory connectionFactory() {
        // Created on first use under this object's lock, so callers racing on the first use share
        // one factory.
        if( _connectionFactory == null ) {
            synchronized( this ) {
                if( _connectionFactory == null ) {
                    _connectionFactory = (ConnectionFactory)  _orb.create(30, this);
                }
            }
        }
        return _connectionFactory;
    }


    public ProtocolAdapter createProtocolAdapter(Adapter adapter) {
        return new GiopProtocolAdapter(_orb, adapter, this);
    }


    public GiopConnectionFactory giopConnectionFactory() {
        if( _giopConnectionFactory == null ) {
            synchronized( this ) {
                if( _giopConnectionFactory == null ) {
                    _giopConnectionFactory = (GiopConnectionFactory)  _orb.create(28, this);
                }
            }
        }
        return _giopConnectionFactory;
    }


    public String prettyPrint(TaggedProfile taggedProfile) {
        StringBuffer sb = new StringBuffer();
        String newline = System.getProperty("line.separator");

        // Throws BAD_PARAM for a non-IIOP profile, as every decoding method here does.
        ProfileBody profileBody = profileBody(taggedProfile);
        sb.append("IIOP Profile:" + newline);
        sb.append("    version: "+profileBody.iiop_version.major+"."+profileBody.iiop_version.minor + newline);
        sb.append("    host: "+profileBody.host + newline);
        sb.append("    port: "+ (int)port(profileBody) + newline);

        sb.append("    Object Key: "+_orb.toObjectId(profileBody.object_key) + newline);

        // Only bodies after 1.0 list components. A null array prints nothing, and a tag with no
        // registered component prints a placeholder line.
        if( profileBody.iiop_version.minor > 0 ) {
            if( profileBody.components != null ) {
                for(int i=0; i < profileBody.components.length; i++) {
                    ProtocolManager.Profile.Component component = (ProtocolManager.Profile.Component) _components.get(new Integer(profileBody.components[i].tag));
                    if( component != null ) {
                        sb.append("    " + component.prettyPrint(profileBody.components[i]) + newline);
                    } else {
                        sb.append("    Unknown component" + newline);
                    }
                }
            }
        }
        return sb.toString();
    }
}
