/*
 * Stores an estruct definition, a struct-like type with an optional base definition and a list of
 * members, which may start as a forward declaration. Setting base_def or members through their
 * setters clears the forward-declared flag by calling declare. type() builds the TypeCode from the
 * id, name, base TypeCode and members. canVisit lets a container traversal visit it only after its
 * member types, and then its base, are no longer reported as blocking dependencies.
 */
package com.valrovio.vbroker.ir;

import java.util.Vector;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class EstructDefImpl extends TypedefContainedContainer 
    implements EstructDefOperations
{
    // The estruct def can be forward declared. This field
    // is set on creation of the definition.
    boolean _forward_declared;
    
    // The base definition, or null if there is none.
    org.omg.CORBA.EstructDef _base_def;
    
    private StructMember[] _members;
    
    EstructDefImpl(BOA boa, String id, String name, String version,
                   boolean forward_declared,
                   org.omg.CORBA.EstructDef base_def,
                   StructMember[] members,
                   org.omg.CORBA.Container defined_in, 
                   org.omg.CORBA.Repository repository)
    {
        super(boa, DefinitionKind.dk_Estruct, id, name, version,
              defined_in, repository);
        
        _forward_declared = forward_declared;
        _base_def = base_def;        
        _members = members;
    }
    
    /**
     * Ask whether this ESTRUCT def has been forward declared
      */
    public boolean 
    forward_declared()
    {
        return _forward_declared;
    }

    /**
     * Set the forward_Declared field back to false
    */
    public void
    declare()
    {
        // Once cleared, the flag stays false; nothing here sets it back to true.
        if (_forward_declared){
            _forward_declared = false;
        }
    }
    public TypeCode
    type()
    {
        return orb().create_estruct_tc(id(), name(), base(), members());
    }

    public TypeCode
    base()
    {
        // With no base the base TypeCode is the tk_null primitive, so type() always has a TypeCode
        // to pass.
        if (_base_def == null) {
            return orb().get_primitive_tc(TCKind.tk_null);
        }
        
        return ((org.omg.CORBA.IDLType)_base_def).type();
    }
    
    public org.omg.CORBA.EstructDef
    base_def()
    {
        return _base_def;
    }
    
    public void
    base_def(org.omg.CORBA.EstructDef val)
    {
        declare();
        _base_def = val;
    }

    public StructMember[]
    members()
    {
        return _members;
    }
    
    public void
    members(StructMember[] val)
    {
        declare();
        _members = val;
    }

    // Visitable
    public boolean
    canVisit(String absoluteName, Visitor visitor)
    {
        // Collect the contained element types of the members
        // and check the dependencies on them.
        
        Vector vec = new Vector();

        // Sequence and array member types are reduced to their element types, so a member of type
        // sequence of S adds S itself as a dependency; member types that do not narrow to a
        // Contained add nothing.
        for(int i = 0; i < _members.length; i ++){
	        Contained contained = null;
	        IDLType tempType = (IDLType) _members[i].type_def;
	        tempType = IDLTypeImpl.dereferenceType(tempType);

	        if((contained = ContainedHelper.narrow((org.omg.CORBA.IDLType)tempType)) != null){
                vec.addElement(contained);
            }
        }

        Contained[] arr = new Contained[vec.size()];
        vec.copyInto(arr);

        // checkDependency returning true means a dependency still blocks the visit, hence the
        // negation.
        boolean result = !(visitor.checkDependency(arr, absoluteName));


        /*
         * The base definition is a hard dependency.
          */
        if(result)
        {
	       	Contained contained = null;
            // Checked only after the members pass, so a blocking member already decides the
            // result.
            contained = ContainedHelper.narrow(_base_def);

            if(contained != null)
            {
                Contained new_arr[] = new Contained[1];
                new_arr[0] = contained;
                result = !(visitor.checkHardDependency(new_arr, absoluteName));
            }
        }

        // The superclass check runs last and only when both dependency checks pass.
        return result && super.canVisit(absoluteName, visitor);
    }

    public boolean
    visit(Visitor visitor)
    {
        return visitor.visitEstruct((EstructDef)tie());
    }

}
