/*
 * Base for object identifiers that builds and caches their encoded form. bytes() writes a false
 * boolean and three marker chars, then whatever the subclass's write adds, then optional zero
 * padding, and keeps the array in _bytes. proxyLength sets the padding target and drops the cache,
 * and length() goes through bytes(), so it may build the encoding.
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.portable.OutputStream;

public abstract class ObjectId
{
    public static final int ID_PERSISTENT = 0;
    public static final int ID_TRANSIENT = 1;
    
    public static final int ID_KEY = 3;
    public static final int ID_SERVICE = 4;
    
    protected ObjectId(ORB orb)
    {
        _orb = orb;
    }
    
    public byte[] bytes()
    {
        // The encoding is built only once; a later call returns the same array until proxyLength
        // resets it to null.
        if (_bytes == null)
        {
            //
            // Marshal the id into a GIOP stream, preceded by a false
            // flag and the sentinel "PMC".
            //
            
            GiopOutputStream gios = _orb.newGiopOutputStream();
            gios.write_boolean(false);
            gios.write_char('P');
            gios.write_char('M');
            gios.write_char('C');
            
            // Subclass output, such as PersistentId's tag and two strings, follows the four marker
            // values.
            write(gios);
            
            if (_proxyln != 0)
            {
                //
                // Pad the object key so that its end lines up with the
                // proxy length modulo 16.
                //
                
                int aligner = 16;
                int align = 0;
                int curoffset = gios.offset();
                curoffset %= aligner;
                align = _proxyln % aligner;
                
                int pad;
                
                // Pad so the end offset matches _proxyln mod 16. For example, _proxyln 40 and
                // offset 29 give align 8 and curoffset 13, so pad = 8 - 13 + 16 = 11 and the end
                // is at 40. Offset 21 gives pad 3 and ends at 24, also 8 mod 16.
                if (align >= curoffset)
                    pad = align - curoffset;
                else
                    pad = align - curoffset + aligner;
                
                for (int i = 0; i < pad; i++)
                    gios.write_octet((byte) 0);
            }
            
            _bytes = gios.toByteArray();
        }
        
        // Callers get the cached array itself, so changing it alters later results.
        return _bytes;
    }
    
    public boolean isPersistent()
    {
        return false;
    }
    
    public String objectName()
    {
        return null;
    }
    
    public void proxyLength(int n)
    {
        _proxyln = n;
        _bytes = null;
    }
    
    public int length()
    {
        return bytes().length;
    }
    
    abstract void write(OutputStream os);
    
    protected byte[] _bytes;
    protected ORB _orb;
    protected int _proxyln;
}
