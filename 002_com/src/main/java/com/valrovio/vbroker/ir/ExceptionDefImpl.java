/*
 * Stores an exception definition's members, builds its TypeCode from id, name and members, and
 * describes it as an ExceptionDescription packed into an Any. As in EstructDefImpl, canVisit
 * blocks a traversal visit while any member type, reduced from sequences and arrays to its element
 * type, is still reported as a dependency, and only then asks the superclass.
 */
package com.valrovio.vbroker.ir;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ExceptionDescription;
import org.omg.CORBA.ExceptionDescriptionHelper;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class ExceptionDefImpl extends ContainedContainer 
    implements ExceptionDefOperations
{

    private StructMember[] _members;
    
    ExceptionDefImpl(BOA boa, String id, String name, String version,
                     StructMember[] members,
                     org.omg.CORBA.Container defined_in, 
                     org.omg.CORBA.Repository repository)
    {
        super(boa, DefinitionKind.dk_Exception, id, name, version,
              defined_in, repository);

        _members = members;
    }

    public TypeCode
    type()
    {
        return orb().create_exception_tc(id(), name(), members());
    }
    
    public StructMember[]
    members()
    {
        return _members;
    }

    public void
    members(StructMember[] val)
    {
        _members = val;
    }
    
    public Description
    describe()
    {
        // The description carries name, id, parent id, version and a freshly built TypeCode, so it
        // reflects the current members.
        Any any = orb().create_any();
        ExceptionDescriptionHelper.insert(any,
                                new ExceptionDescription(name(),
                                                         id(),
                                                         defined_in_id(),
                                                         version(),
                                                         type()));

        return new Description(def_kind(), any);
    }

    // Visitable
    public boolean
    canVisit(String absoluteName, Visitor visitor)
    {
        // Collect the contained element types of the members
        // and check the dependencies on them.
        
        Vector vec = new Vector();

        // A member of type array of E contributes E; member types that do not narrow to a
        // Contained contribute nothing.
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

        boolean result = (visitor.checkDependency(arr, absoluteName));

        // A true checkDependency means blocked, and the short-circuit then skips the superclass
        // check.
        result = !result && super.canVisit(absoluteName, visitor);
        return result;
    }


    public boolean
    visit(Visitor visitor)
    {
        // The visitor receives this definition's tie, the registered wrapper, not the
        // implementation object.
        return visitor.visitException((ExceptionDef)tie());
    }

}
