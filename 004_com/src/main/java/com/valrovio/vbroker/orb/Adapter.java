package com.valrovio.vbroker.orb;

import com.valrovio.vbroker.IOP.IOR;
import com.valrovio.vbroker.IOP.TaggedProfile;
import com.valrovio.vbroker.util.PropertyManager;

import java.util.Enumeration;
import java.util.Properties;

import org.omg.CORBA.portable.Skeleton;

/** The generic object adapter. */
public abstract class Adapter extends BOA {
  /** The adapter interface for factories. */
  public interface Factory { Adapter create(String rep_id); }

  /** The interface to objects that dispatch requests in this adapter. */
  public interface Dispatcher {

    /** Activate the object. */
    public void           activate();

    /** Place a hold on the object. */
    public void           hold();

    /** Place a hold on the object if it hasn't been used since
        the specified <code>time</code>; returns whether the hold
        was placed. */
    public boolean        holdIfNotUsedSince(long time);
    
    /** Release a hold on the object. */
    public void           deactivate();

    /** Release a hold on the object if it hasn't been used since
        the specified <code>time</code>; returns whether the hold
        was released. */
    public boolean        deactivateIfNotUsedSince(long time);

    /** Whether or not the dispatcher is currently being used. */
    public boolean        busy();

    /** The time at which the dispatcher was last used. */
    public long           lastUsed();
  }

  public abstract void               init(ORB orb, Properties props);
  public abstract void               shutdown();
  public abstract int                getNumObjects();
  public abstract Enumeration        getObjects();
  /**
   * Called with the dispatcher that finished. Through the Dispatcher interface an adapter can read
   * busy and lastUsed and use the IfNotUsedSince calls to hold or release objects idle since a
   * given time.
   */
  public abstract void               dispatcherCompleted(Dispatcher sk);
  /**
   * Gives the tagged profile for an object id. getObject and getSkeleton below accept either the
   * id or a profile.
   */
  public abstract TaggedProfile      profile(ObjectId id);
  /**
   * Adds another adapter to this one.
   */
  public abstract void               add(Adapter a);

  public abstract org.omg.CORBA.Object getObject(ObjectId id);
  public abstract org.omg.CORBA.Object getObject(TaggedProfile tp);

  public abstract Skeleton           getSkeleton(ObjectId id);
  public abstract Skeleton           getSkeleton(TaggedProfile tp);

  /**
   * Returns an IOR for the given object.
   */
  public abstract IOR                keyIor(org.omg.CORBA.Object obj);

  /** Get this adapter's PropertyManager. */
  public abstract PropertyManager    getPropertyManager();

  public abstract int activatedConnections();
}
