/*
 * Marshals a sequence of object references as a CORBA long count followed by each reference in
 * array order, and read consumes them in that same order.
 */
package com.valrovio.vbroker.services.ORBManager.AdapterPackage;

//
// Helper for type ORBManager::Adapter::ObjectSeq
//
public abstract class ObjectSeqHelper
{
    public static org.omg.CORBA.Object[] read (org.omg.CORBA.portable.InputStream input) {
        // A negative count makes this allocation throw NegativeArraySizeException.
        org.omg.CORBA.Object _result[] = new org.omg.CORBA.Object[input.read_long()];
        for (int i=0; i<_result.length;i++ ) _result[i] = input.read_Object();
        return _result;
    }

    public static void write (org.omg.CORBA.portable.OutputStream output, org.omg.CORBA.Object value[]) {
        output.write_long(value.length);
        for (int i1=0; i1<value.length;i1++ ) output.write_Object(value[i1]);
    }
}
