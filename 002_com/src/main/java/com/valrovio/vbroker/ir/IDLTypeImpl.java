package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

public abstract class IDLTypeImpl extends IRObjectImpl 
    implements IDLTypeOperations    
{
    protected 
    IDLTypeImpl(BOA boa, DefinitionKind kind)
    {
        super(boa, kind);
    }

    /* 
     * For array types and sequence types, get the type 
     * of the base element type(which is a non-array, non sequence type)
     */
    static IDLType
    dereferenceType(IDLType idlType)
    {
        // Recursion strips nested layers, so a sequence of arrays of X returns X. Kinds other than
        // 15 and 16 are returned unchanged.
        IDLType tempIDLType = idlType;
        if(tempIDLType.def_kind().value() == 15) // sequence
            tempIDLType = dereferenceType(
                (IDLType) SequenceDefHelper.narrow(tempIDLType).element_type_def());
        else if(tempIDLType.def_kind().value() == 16) // array
            tempIDLType = dereferenceType(
                (IDLType) ArrayDefHelper.narrow(tempIDLType).element_type_def());
        return tempIDLType;
    }

    /**
     * Subclasses build the TypeCode from their current fields.
     */
    abstract public TypeCode
    type();

}
