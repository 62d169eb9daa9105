/*
 * Contract for a registry that maps profile tags to Profile handlers. Each Profile maps component
 * tags to Component handlers, and both levels turn a TaggedProfile into a Protocol. A Protocol
 * supplies the connection factory, stub delegate and protocol adapter for that transport.
 */
package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.TaggedComponent;
import com.valrovio.vbroker.IOP.TaggedProfile;

import java.util.Enumeration;

public interface ProtocolManager
{
    public interface Profile
    {
        /**
         * A handler for one component tag, registered in a Profile through addComponent.
         */
        public interface Component
        {
            boolean supports(int tag);
            
            Protocol getProtocol(TaggedProfile profile);
            
            String prettyPrint(TaggedComponent component);
        }
        
        boolean supports(int tag);
        
        void addComponent(int tag, Component comp);
        
        Component removeComponent(int tag);
        
        Enumeration components();
        
        Protocol getProtocol(TaggedProfile profile);
        
        String prettyPrint(TaggedProfile profile);
    }
    
    /**
     * The result of resolving a profile, used to open connections and to build the client and
     * server sides.
     */
    public interface Protocol
    {
        ConnectionFactory connectionFactory();
        
        Delegate createStubDelegate(org.omg.CORBA.Object obj, IOR ior);
        
        ProtocolAdapter createProtocolAdapter(Adapter adapter);
    }
    
    void addProfile(int tag, Profile profile);
    
    Profile removeProfile(int tag);
    
    /**
     * Looks up the handler for a whole IOR, while profile(int) looks up a single tag.
     */
    Profile profile(IOR ior);
    
    Profile profile(int tag);
    
    Enumeration allProfiles();
    
    boolean supports(IOR ior);
    
    boolean supports(int tag);

    Protocol getProtocol(IOR ior);
    	
    Protocol getProtocol(TaggedProfile profile);
    
    String prettyPrint(IOR ior);
}
