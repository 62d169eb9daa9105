/*
 * Registry of Profile handlers keyed by profile tag. It implements ProtocolManager, and init sets
 * it up with a built-in profile. Lookups by IOR walk the IOR's tagged profiles in order and use
 * the first tag that resolves. A Protocol comes from the matching Profile's getProtocol.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.TaggedProfile;

import java.util.Enumeration;
import java.util.Hashtable;

public class ProtocolManagerImpl implements ProtocolManager, OrbObject
{
    /**
     * init must run before any lookup, or tag 0 has no handler and _orb is null.
     */
    public void init(ORB orb, Object args[])
    {
        //
        // Register the built-in profile under tag 0.
        //
        _orb = orb;
        // profile() casts every stored value to Profile, so the object returned by create(26) must
        // implement it.
        _profiles.put(new Integer(0),
            _orb.create(26));
    }
    
    /**
     * A tag that is already registered is replaced without warning.
     */
    public void addProfile(int tag, Profile profile)
    {
        _profiles.put(new Integer(tag), profile);
    }
    
    public Profile removeProfile(int tag)
    {
        return (Profile) _profiles.remove(new Integer(tag));
    }
    
    /**
     * The first registered tag in IOR order wins. An IOR with no profiles, or none known, gives
     * null.
     */
    public Profile profile(IOR ior)
    {
        for (int i = 0; i < ior.profiles.length; i++)
        {
            Profile profile = profile(ior.profiles[i].tag);
            
            if (profile != null)
                return profile;
        }
        
        return null;
    }
    
    public Profile profile(int tag)
    {
        return (Profile) _profiles.get(new Integer(tag));
    }

    public Enumeration allProfiles()
    {
        return _profiles.elements();
    }
    
    public boolean supports(int tag)
    {
        return _profiles.containsKey(new Integer(tag));
    }
    
    public boolean supports(IOR ior)
    {
        if (profile(ior) != null)
            return true;
        else
            return false;
    }

    /**
     * Unlike supports(IOR), a known profile whose getProtocol returns null does not stop the
     * search; the next profile is tried.
     */
    public Protocol getProtocol(IOR ior)
    {
        for (int i = 0; i < ior.profiles.length; i++)
        {
            Protocol protocol = getProtocol(ior.profiles[i]);
            
            if (protocol != null)
                return protocol;
        }
        
        return null;
    }
    
    public Protocol getProtocol(TaggedProfile profile)
    {
        Profile prof = profile(profile.tag);
        
        if (prof != null)
            return prof.getProtocol(profile);
        else
            return null;
    }

    /**
     * For one known profile the output lists the type ID, "Contains 1 profile.", and then "
     * Profile 0-" followed by that Profile's own text. No line break is added after the Profile's
     * text.
     */
    public String prettyPrint(IOR ior)
    {
        StringBuffer buffer = new StringBuffer();
        final String NEWLINE = System.getProperty("line.separator");
        
        buffer.append("Interoperable Object Reference:" + NEWLINE);
        buffer.append("  Type ID: "+ior.type_id+NEWLINE);
        buffer.append("  Contains "+ior.profiles.length
            +(ior.profiles.length == 1 ? " profile." : " profiles.")
            +NEWLINE);
        
        for (int i = 0; i < ior.profiles.length; i++)
        {
            buffer.append("  Profile "+i+"-");
            Profile profile = profile(ior.profiles[i].tag);
            
            if (profile == null)
                buffer.append("Unknown profile:" + NEWLINE
                    + ior.profiles[i] + NEWLINE);
            
            else
                buffer.append(profile.prettyPrint(ior.profiles[i]));
        }
        
        return buffer.toString();
    }

    /**
     * A Hashtable keyed by Integer tag, so lookups box each int tag before searching.
     */
    private Hashtable _profiles = new Hashtable();
    private ORB _orb;
}
