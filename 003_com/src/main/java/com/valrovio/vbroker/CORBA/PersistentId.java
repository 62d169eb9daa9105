/*
 * Identifies a persistent object by repository id and object name, and finds the skeleton that
 * serves it. activate and deactivate maintain a two-level table in the ORB's persistentSkeletons:
 * per repository id, a dictionary from object name to skeleton. toSkeleton walks those same two
 * levels. All three lock that shared table. Each instance with an id of the form "IDL:...:1.0"
 * also records it in a static converter table, keyed by the ORB's repIdToIdlName of that id.
 * toSkeleton uses that table to retry a lookup whose id arrives in the converted form.
 */
package com.valrovio.vbroker.CORBA;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.NoSuchElementException;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

public class PersistentId
    extends ObjectId
{
    private String _repId;
    private String _objectName;
    private static boolean _backwardCompatible = true;
    /**
     * Shared by all instances and all ORBs; entries are only ever added in this class.
     */
    private static Dictionary _bcConverterTable = new Hashtable();
    
    public PersistentId(ORB orb, InputStream input) {
            super(orb);
            _repId = input.read_string();
            _objectName = input.read_string();
            store();
            }
    public PersistentId(ORB orb, String repId, String objectName) {
            super(orb);
            _repId = repId;
            _objectName = objectName;
            store();
            }
    private void store() {
            if (_backwardCompatible && _repId.startsWith("IDL:") && _repId.endsWith(":1.0")) {
                _bcConverterTable.put(_orb.repIdToIdlName(_repId), _repId);
                }
            }

	public void write(OutputStream output)
	{
        // Writes the value 0 and then the two strings. The stream constructor reads only the two
        // strings, so the caller must consume the leading long first.
        output.write_long(0);
        output.write_string(_repId);
        output.write_string(_objectName);
	}

	public boolean isPersistent()
	{
		return true;
	}

	public String repId() {
		return _repId;
    }
	public String objectName() {
		return _objectName;
    }

	public Skeleton toSkeleton() {
		Skeleton skeleton;
        synchronized (_orb.persistentSkeletons()) {
			Dictionary skeletons = (Dictionary)_orb.persistentSkeletons().get(_repId);
			if (skeletons == null) {
					// On a miss, the id is treated as a converted name, and the original
					// "IDL:...:1.0" id recorded for it is tried instead.
					if (_backwardCompatible) {
						String repId = (String)_bcConverterTable.get(_repId);
						if (repId != null) {
							skeletons = (Dictionary)_orb.persistentSkeletons().get(repId);
							}
						}
					if (skeletons == null) {
						throw new NO_IMPLEMENT();
						}
					}
			skeleton = (Skeleton)skeletons.get(_objectName);
			if (skeleton == null) {
					// An empty object name accepts any skeleton under the repository id. Which one
					// is chosen depends on Hashtable enumeration order.
					if (_objectName.equals("")) {
						skeletons.elements();
						try {
							skeleton = (Skeleton)skeletons.elements().nextElement();
							}
						catch (NoSuchElementException e) {
							}
						}
					if (skeleton == null) throw new NO_IMPLEMENT();
					}
			}
		return skeleton;
	}

	public void activate(Skeleton skeleton) {
        synchronized (_orb.persistentSkeletons()) {
            String[] ids = skeleton._ids();
            // The skeleton is registered under every id from _ids, so a lookup by any of its
            // interfaces finds it. A second skeleton with the same object name replaces the first.
            for (int i = 0; i < ids.length; i++) {
                Dictionary skeletons = (Dictionary)_orb.persistentSkeletons().get(ids[i]);
                if (skeletons == null) {
                    skeletons = new Hashtable();
                    _orb.persistentSkeletons().put(ids[i], skeletons);
                }
                skeletons.put(_objectName, skeleton);
            }
		}
	}

	public void deactivate(Skeleton skeleton) {
        synchronized (_orb.persistentSkeletons()) {
            String[] ids = skeleton._ids();
            for (int i = 0; i < ids.length; i++) {
                Dictionary skeletons = (Dictionary)_orb.persistentSkeletons().get(ids[i]);
                // Stops at the first id that has no table, leaving the entries for any later ids
                // in place.
                if (skeletons == null) return;
                skeletons.remove(_objectName);
            }
		}
	}

    public String toString()
    {
        return ("PersistentId[" + "repId=" + _repId + ",objectName=" + _objectName + "]");
    }
}
