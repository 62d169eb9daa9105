/*
 * Generates Java code shared by IR definitions that carry a member list. doMain emits public
 * fields, a no-argument constructor, an optional all-fields constructor and a toString.
 * doTypeCode(kind, ...) emits code that fills a StructMember array and passes it to an ORB
 * create_<kind>_tc call. doRead and doWrite emit marshalling for each member, in member order.
 * Concrete subclasses still have to supply the no-argument doTypeCode.
 */
package com.valrovio.vbroker.util.be.java;

import com.valrovio.vbroker.ir.ContainedHelper;
import com.valrovio.vbroker.ir.Container;
import com.valrovio.vbroker.ir.ContainerHelper;
import com.valrovio.vbroker.ir.SequenceDefHelper;

import org.omg.CORBA.Contained;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.StructMember;

abstract class JavaClassHelper extends JavaComplexHelper
{

    /**
     * Members in declaration order. This one order drives the fields, the constructor parameters,
     * the TypeCode members and the stream layout, which keeps read and write in step.
     */
    protected StructMember[] _members;

    JavaClassHelper(JavaComplexTraverser t,
		    Contained contained,
		    StructMember[] members)
    {
	super(t, contained);
	_members = members;
    }

    public void doMain()
    {
        doMain(true);  // with args constructor if _members.length != 0;
    }

    /**
     * If do_with_args_constructor is false or there are no members, only the no-argument
     * constructor is written. With zero members a second constructor would repeat the empty
     * signature and would not compile.
     */
    void doMain(boolean do_with_args_constructor)
    {
      String classname = _contained.name();

	for(int i = 0; i < _members.length; i++) {
	    ((JavaBaseTraverser) _t).p("public " +
	        ((JavaBaseTraverser) _t).toJava(_members[i].type_def, _members[i].name) + ";");
	}
        
        // Default constructor
	((JavaBaseTraverser) _t).p("public " + ((JavaBaseTraverser) _t).convertIfKeyword(classname) + "() {");
	((JavaBaseTraverser) _t).p("}");
        
        if( do_with_args_constructor && _members.length != 0){
            // Constructor with arguments
            ((JavaBaseTraverser) _t).p("public " + ((JavaBaseTraverser) _t).convertIfKeyword(classname) + "(");
            ((JavaBaseTraverser) _t).push();
            // Each parameter gets comma(i, length) appended, so the parameter list is separated
            // across the generated lines.
            for(int i = 0; i < _members.length; i++){
                ((JavaBaseTraverser) _t).p( ((JavaBaseTraverser) _t).toJava(_members[i].type_def, _members[i].name) +
                                            ((JavaBaseTraverser) _t).comma(i, _members.length) );
                
            } // for
            ((JavaBaseTraverser) _t).pop();
            ((JavaBaseTraverser) _t).p(") {");
            ((JavaBaseTraverser) _t).push();
            
            // The "this." prefix is needed because each parameter shadows the field of the same
            // name.
            for(int i = 0; i < _members.length; i++) {
                ((JavaBaseTraverser) _t).p("this." +((JavaBaseTraverser) _t).convertIfKeyword(_members[i].name) + " = " + ((JavaBaseTraverser) _t).convertIfKeyword(_members[i].name)  + ";");
            } // for
            ((JavaBaseTraverser) _t).pop();
            ((JavaBaseTraverser) _t).p("}");
        } // if
        
        doToString();
    }

    /**
     * For example, kind "struct", do_content_type false and members a and b emit members[0] and
     * members[1], then "_type = _orb().create_struct_tc(id(), "S", members);". With
     * do_content_type true and content_type null, "null, " is inserted before members.
     */
    void doTypeCode(String kind, boolean do_content_type, IDLType content_type)
    {
	String name = _contained.name();

	((JavaBaseTraverser) _t).p("org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[" + _members.length +"];");

	for(int i = 0; i < _members.length; i++) {
        
          // recursive_val stays 0 unless the member is a sequence whose element type is a
          // container that encloses _contained. seq_bound is used only in that recursive case.
          int recursive_val = 0;
          int seq_bound = 0;
          
          // 15: sequence definition kind
          if (_members[i].type_def.def_kind().value() == 15) {
            SequenceDef seqdef = SequenceDefHelper.narrow(_members[i].type_def);
            seq_bound = seqdef.bound();
            Container seq_contained_cont = ContainerHelper.narrow(seqdef.element_type_def());
            Container th_cont = ContainerHelper.narrow(_contained);
            if (seq_contained_cont != null) { // null means simple type
              /*
               * need to set recursion depth: 0 means not recursive, otherwise
               * 1 + the number of levels walked up from _contained until the
               * container of the sequence element type is reached
               */
              while (th_cont != null) {
                // Trace: struct Outer holds struct Inner, which has a member of type
                // sequence<Outer>. With _contained Inner, the first pass counts 1 at Inner and
                // moves up to Outer through defined_in. The second pass counts 2 and matches,
                // which yields create_recursive_sequence_tc(bound, 2). A sequence<Inner> member of
                // Inner gives 1. Containers are compared by reference.
                recursive_val++;
                if (th_cont == seq_contained_cont) {
                  break;
                }
                Contained th_cont_cont = ContainedHelper.narrow(th_cont);
                // If the walk hits a container that is not itself Contained, it ends without a
                // match, and the member falls back to its ordinary TypeCode.
                if (th_cont_cont == null) {
                  recursive_val = 0;
                  break;
                }
                th_cont = ContainerHelper.narrow(th_cont_cont.defined_in());
              }
            }
          }
          if (recursive_val != 0) {
              ((JavaBaseTraverser) _t).p("members["+i+"] = new org.omg.CORBA.StructMember(\""+
                        _members[i].name+"\", "+
                        "_orb().create_recursive_sequence_tc(" +
                        seq_bound + ", " + recursive_val + "), " + "null);");
          } else {
	      ((JavaBaseTraverser) _t).p("members["+i+"] = new org.omg.CORBA.StructMember(\""+
                        _members[i].name+"\", "+
                        ((JavaBaseTraverser) _t).toTypeCode(_members[i].type_def) + ", " + "null);");
          }
	}
       
	String tc = "_type = _orb().create_"+kind+"_tc(id(), \""+name+"\", ";
	
	if(do_content_type) {
	    if(content_type == null) {
		tc += "null, ";
	    } else {
		tc += "" +  ((JavaBaseTraverser) _t).toTypeCode(content_type) + ", ";
	    }
	}
	
	tc += "members);";
	((JavaBaseTraverser) _t).p(tc);
    }

    /**
     * Emits code that builds result with the no-argument constructor and reads each field in
     * member order through the traverser's read code.
     */
    public void doRead()
    {
      String classname = ((JavaBaseTraverser) _t).toJava(_contained);

	((JavaBaseTraverser) _t).p(classname + " result = new " + classname + "();");

	for(int i = 0; i < _members.length; i++) {
	    String v = "result." + _members[i].name;
	    ((JavaBaseTraverser) _t).read(_members[i].type_def, v);
	}

	((JavaBaseTraverser) _t).p("return result;");
    }

    /**
     * Writes value's fields in the same order that doRead reads them. Changing either order breaks
     * the round trip through the stream.
     */
    public void doWrite()
    {
	for(int i = 0; i < _members.length; i++) {
	    String v = "value." + _members[i].name;
	    ((JavaBaseTraverser) _t).write(_members[i].type_def, v);
	}
    }
}
