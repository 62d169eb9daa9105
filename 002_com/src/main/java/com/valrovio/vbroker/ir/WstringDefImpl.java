/*
 * Repository entry for a wide-string type. It holds only its bound and builds the matching
 * TypeCode from it each time type() is called.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

public class WstringDefImpl
    extends IDLTypeImpl
    implements WstringDefOperations
{
    private int _bound;

    protected WstringDefImpl(BOA boa, int bound)
    {
        super(boa, DefinitionKind.dk_Wstring);

        _bound = bound;
    }

    public TypeCode type()
    {
        // A bound of 0 yields an unbounded wstring TypeCode.
        return orb().create_wstring_tc(_bound);
    }

    public int bound()
    {
        return _bound;
    }

    public void bound(int bound)
    {
        _bound = bound;
    }
}
