/*
 * Abstract IIOP object adapter that, during init, builds the server profile it advertises, finds
 * the IIOP protocol for that profile, starts listening and then records the real endpoint. init
 * must run before profile or getSkeleton, since both read _serverProfile and _protocol. profile
 * stamps object keys into the shared profile body to produce tagged profiles. getSkeleton maps an
 * incoming profile back to a skeleton only when it names this adapter's host and port.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.GIOP.Version;
import com.valrovio.vbroker.IIOP_1_1.ProfileBody;
import com.valrovio.vbroker.IIOP_1_1.ProfileBodyHelper;
import com.valrovio.vbroker.IOP.TaggedProfile;

import java.util.Properties;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.portable.Skeleton;

public abstract class IiopAdapter extends AdapterImpl {

    protected String _type;
    protected IiopProtocol _protocol;
    protected ProfileBody _serverProfile;

    public void init(ORB orb, Properties properties) {
        super.init(orb, properties);

        // host, port convey the address that IIOP clients use when making requests to
        // this server.

        final Version version = new Version((byte)1, (byte)0);
        // A missing OAport gives 0; the cast to short below keeps only the low 16 bits, so 65535
        // is stored as -1.
        int port = getValue(properties, "OAport", 0);
        String host =  properties == null ? null : properties.getProperty("OAipAddr");
        
        if( host == null) {
            host = "";
        }
        int proxyPort = getValue(properties, "OAproxyPort", 0);        
        String proxyHost = properties == null ? null : properties.getProperty("OAproxyIPaddr");                

        _serverProfile = new ProfileBody(version, host, (short) port, new byte[0], null);

        // Encoded in the layout profileBody reads back: the byte-order flag, written as false,
        // comes first and the body follows.
        GiopOutputStream out = _orb.newGiopOutputStream();
        out.byteOrder(false);
        out.write_boolean(false);
        ProfileBodyHelper.write(out, _serverProfile);
        byte[] profileData = out.toByteArray();

        TaggedProfile taggedProfile = new TaggedProfile(0, profileData);

        ProtocolManager.Protocol protocol = _orb.protocolManager().getProtocol(taggedProfile);
        if(!(protocol instanceof IiopProtocol))
            throw new OBJ_ADAPTER("No IIOP Protocol Support Installed.");

        _protocol = (IiopProtocol)protocol;

        // Listening must come before the next step, which reads the actual endpoint the listener
        // is bound to.
        listen(taggedProfile);

        // get actual server port
        ProfileBody actualProfile = _protocol.profileBody(_listener.listenEndpoint());
        // Proxy settings win over the bound endpoint. An OAproxyPort of 0 advertises the actual
        // port, while 9000 advertises 9000. An empty or absent OAproxyIPaddr keeps the actual
        // host.
        _serverProfile.port = (short)(proxyPort == 0 ? actualProfile.port : proxyPort);
        _serverProfile.host = (proxyHost==null || proxyHost.length()==0 ? actualProfile.host : proxyHost);
    }

    public TaggedProfile profile(ObjectId objId) {
        // Locked because object_key is written into the one shared body; the body is encoded to
        // bytes before the lock is released, so concurrent callers cannot pick up each other's
        // keys.
        synchronized( _serverProfile ) {
            _serverProfile.object_key = objId.bytes();
            return _protocol.taggedProfile(_serverProfile);
        }
    }

    public Skeleton getSkeleton(TaggedProfile profile) {
        ProfileBody profileBody;
        try {
            // profileBody throws BAD_PARAM for a non-IIOP tag, which here only means the profile
            // is not for this adapter.
            profileBody = _protocol.profileBody(profile);
        } catch(BAD_PARAM ex) {
            return null;
        }

        // Compared with the advertised values, so when a proxy is configured a match needs the
        // proxy host and port.
        if(profileBody.host.equals(_serverProfile.host) && profileBody.port == _serverProfile.port)
            return getSkeleton(_orb.toObjectId(profileBody.object_key));

        return null;
    }
}
