/*
 * Persistent object identifier made of a repository id and an object name. write emits
 * ID_PERSISTENT and then the two strings, and the stream constructor reads the two strings in that
 * order.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PersistentId extends ObjectId
{
    
    /**
     * Only the two strings are read here, so the caller must already have read the ID_PERSISTENT
     * tag.
     */
    public PersistentId(ORB orb, InputStream is)
    {
        super(orb);
        _repId = is.read_string();
        _objectName = is.read_string();
    }
    
    public PersistentId(ORB orb, String type, String name)
    {
        super(orb);
        _repId = type;
        _objectName = name;
    }
    
    public void write(OutputStream os)
    {
        os.write_long(ID_PERSISTENT);
        os.write_string(_repId);
        os.write_string(_objectName);
    }
    
    public boolean isPersistent()
    {
        return true;
    }
    
    public String repId()
    {
        return _repId;
    }
    
    public String objectName()
    {
        return _objectName;
    }
    
    /**
     * Both fields must be non-null in hashCode and equals. The hash mixes the two fields that
     * equals compares.
     */
    public int hashCode()
    {
        return _repId.hashCode() ^ _objectName.hashCode();
    }
    
    public boolean equals(Object o)
    {
        if (!(o instanceof PersistentId))
            return false;
        
        PersistentId id = (PersistentId) o;
        
        return _repId.equals(id._repId) && _objectName.equals(id._objectName); 
    }
    
    public String toString()
    {
        // The text opens with "" and closes with "]".
        return "" + _repId + ",objectName="+_objectName+"]";
    }
    
    private String _repId;
    private String _objectName;
}
