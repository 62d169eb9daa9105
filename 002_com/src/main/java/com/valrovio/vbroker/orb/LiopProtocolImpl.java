/*
 * Handles object references whose profiles carry the TAG_VSGN_LIOP tag. It decodes a profile's
 * data into a ProfileBody and encodes one back, accepts only LIOP version 1.1 when asked for a
 * protocol, pretty-prints a profile, and creates stub delegates through the ORB. init must run
 * before profileBody, taggedProfile, objectKey, prettyPrint or createStubDelegate, because each of
 * them uses the stored ORB. The component methods, createProtocolAdapter and both
 * connection-factory methods throw NO_IMPLEMENT.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.TAG_VSGN_LIOP;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.LIOP.ProfileBody;
import com.valrovio.vbroker.LIOP.ProfileBodyHelper;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.NO_IMPLEMENT;

public class LiopProtocolImpl implements ProtocolManager.Profile, LiopProtocol, OrbObject
{

// The ORB
private ORB _orb;

// Tagged profile ID
private int LIOP_TAG = TAG_VSGN_LIOP.value;

/**
 * Stores the ORB for later stream creation and delegate creation, and ignores args; every decoding
 * method depends on this having run first.
 */
public void init(ORB orb, Object[] args)
{
    _orb = orb;
}

public boolean supports(IOR ior)
{
	// An IOR with no profiles at all gives false; one matching profile anywhere in the list is
	// enough for true.
	for(int ii = 0; ii < ior.profiles.length; ii++)
	    if(ior.profiles[ii].tag == LIOP_TAG) return true;
	return false;
}

public boolean supports(int tagged_profile_id)
{
	if(tagged_profile_id != LIOP_TAG) return false;
	return true;
}

//================================================================
// Profile
//================================================================
public void addComponent(int tag, ProtocolManager.Profile.Component comp)
{
   throw new NO_IMPLEMENT("Does not implement addComponent");
}
public ProtocolManager.Profile.Component removeComponent(int tag)
{
  throw new NO_IMPLEMENT("Does not implement removeComponent");
}
public java.util.Enumeration components()
{
   throw new NO_IMPLEMENT("Does not implement components");
}

//================================================================
// ProtocolManager.Protocol
//================================================================
public ProtocolManager.Protocol getProtocol(TaggedProfile profile)
{

     // Decoding first also rejects a profile with the wrong tag, through BAD_PARAM raised in
     // profileBody.
     ProfileBody body = profileBody(profile);

     // The major version must be exactly 1 and the minor version exactly 1, so for example 1.0 or
     // 1.2 raises INV_OBJREF; only a 1.1 body returns this protocol.
     if(body.liop_version.major != 1)
       	    throw new INV_OBJREF("Unsupported LIOP major version: " +
			      body.liop_version.major);

     if(!(body.liop_version.minor == 1))
	throw new INV_OBJREF("Unknown LIOP version: " + body.liop_version);

	return this;
}
public Delegate createStubDelegate(org.omg.CORBA.Object stub, IOR ior)
{
	// The ORB's factory receives the IOR, the stub and this protocol in that order, and its result
	// is cast to Delegate.
	Object[] args = {ior,stub,this};
	return (Delegate)_orb.create(1, args);
}
public ProtocolAdapter createProtocolAdapter(Adapter adapter)
{
   throw new NO_IMPLEMENT("Does not implement createProtocolAdapter");
}

//================================================================
// GiopProtocol
//================================================================

public GiopConnectionFactory giopConnectionFactory()
{
   throw new NO_IMPLEMENT("Does not implement giopConnectionFactory");
}

public ConnectionFactory connectionFactory()
{
   throw new NO_IMPLEMENT("Does not implement connectionFactory");
}
    
//================================================================
// LiopProtocol
//================================================================

public ProfileBody profileBody(TaggedProfile profile)
{
   // Only LIOP-tagged profiles are decoded; any other tag raises BAD_PARAM before any bytes are
   // read.
   if(profile.tag != LIOP_TAG)
      	throw new BAD_PARAM("Invalid tagged profile: " + profile);

   GiopInputStream in = _orb.newGiopInputStream(profile.profile_data);
   // The first boolean in the profile data is the encapsulation's byte-order flag, so it must be
   // read and applied before ProfileBodyHelper reads the body.
   in.byteOrder(in.read_boolean());

   return ProfileBodyHelper.read(in);
}

public TaggedProfile taggedProfile(ProfileBody profile)
{
   GiopOutputStream out = _orb.newGiopOutputStream();
   // The stream's byte order is fixed, and the matching flag is written first so that profileBody
   // reads it back and decodes the body in the same order.
   out.byteOrder(false);
   out.write_boolean(false);
   ProfileBodyHelper.write(out, profile);
   byte[] profile_data = out.toByteArray();
   TaggedProfile tagged_profile =
				new TaggedProfile(LIOP_TAG,profile_data);
   return tagged_profile;
}

public byte[] objectKey(TaggedProfile profile)
{
  // Decodes the whole profile body just to return its object key, so a non-LIOP profile raises
  // BAD_PARAM here too.
  return profileBody(profile).object_key;
}

public String prettyPrint(TaggedProfile profile)
{
  StringBuffer buff = new StringBuffer();
  String NEW_LINE = java.lang.System.getProperty("line.separator");

  ProfileBody body = profileBody(profile);

  buff.append("LIOP Profile:" + NEW_LINE);

  buff.append("    version: " + body.liop_version.major + "."
                              + body.liop_version.minor + NEW_LINE);
  buff.append("    host: " + body.host + NEW_LINE);
  buff.append("    pid: " + body.pid + NEW_LINE);
  buff.append("    unique_id: " + body.unique_id + NEW_LINE);
  // The object key is turned into readable text by the ORB rather than printed as a raw byte
  // array.
  buff.append("    Object Key: " + _orb.toObjectId(body.object_key) +
 NEW_LINE);

  return buff.toString();
}

}
