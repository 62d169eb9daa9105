/*
 * Edits a CORBA union value dynamically by holding it as two components: index 0 is the
 * discriminator and index 1 is the active member. type() builds both from the union TypeCode,
 * starting with member 0's type. Later changes to the discriminator, the member name or the
 * default flag either rewrite component 0 or swap component 1 for a fresh value of whichever
 * member the union now selects. The _default flag is shared state: while it is set, verify_member
 * leaves component 1 alone and member_name reports the default member. member() and
 * current_component() run verify_member first, so callers see a member that fits the current
 * discriminator.
 */
package com.valrovio.vbroker.orb.dynamic;

import com.valrovio.vbroker.orb.ORB;

import org.omg.CORBA.Any;
import org.omg.CORBA.DynAny;
import org.omg.CORBA.DynAnyPackage.InconsistentTypeCode;
import org.omg.CORBA.DynUnion;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class
DynUnionImpl
extends
DynComplexImpl
implements
DynUnion
{
    /**
     * True while the union is explicitly on its default member; set_as_default(true) keeps it true
     * only if the TypeCode declares a default index.
     */
    private boolean	_default = false;


    private static String[] _ids = {
	"IDL:omg.org/CORBA/DynUnion:1.0",
	"IDL:omg.org/CORBA/DynAny:1.0"
    };

    public String[] _ids() { return _ids; }


    public void
    type(
	 TypeCode dt
	 )
	throws InconsistentTypeCode
    {
	// The superclass records the TypeCode first, so type() below reads the new one. Any failure
	// inside the try, such as a non-union kind or a union with no member 0, is reported as
	// InconsistentTypeCode.
	super.type(dt);
	try {
	    if (type().kind() != TCKind.tk_union) {
		throw new InconsistentTypeCode();
	    }
	     	
	    // The order matters: the discriminator must be component 0 and the member component 1, the
	    // indices every other method uses.
	    addComponent(orb().create_dyn(type().discriminator_type()));
	    addComponent(orb().create_dyn(type().member_type(0)));

	} catch (Exception e) {
	    throw new InconsistentTypeCode();
	}
    }

    public void
    set_as_default(
	boolean isDefault
	)
    {
	try {
	    // Assigns and tests the flag in one step. With true, component 1 becomes a fresh value of
	    // the default member's type, and the flag falls back to false when default_index is -1.
	    // With false, verify_member realigns component 1 with the discriminator.
	    if ((_default = isDefault) == true) {
		TypeCode	tc;
		int		i;
		    
		tc = type();
		if ((i = tc.default_index()) != -1) {
		    replace_component_at(1,
					 orb().create_dyn(tc.member_type(i)));
		} else {
		    _default = false;
		}
	    } else {
		verify_member();
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public boolean
    set_as_default()
    {
	// A discriminator that matches no label also selects the default member, if there is one.
	try {
	    // When the discriminator equals some member label, only the stored flag counts. Any
	    // exception falls back to the stored flag.
	    Any a = discriminator().to_any();
	    for (int i = 0; i < type().member_count(); i++) {
		if (a.equal(type().member_label(i))) {
		    return _default;
		}
	    }
	    return _default || type().default_index() != -1;
	} catch (Exception e) {
	    return _default;
	}
    }

    public DynAny
    discriminator()
    {
	// Returned as is, without verify_member, so editing it can leave component 1 stale until
	// member() or current_component() is called.
	return getComponent(0);
    }

    public TCKind
    discriminator_kind()
    {
	return discriminator().type().kind();
    }

    public DynAny
    member()
    {
	// Realigns component 1 with the discriminator first, so the caller gets a value of the
	// selected member's type.
	verify_member();
	return getComponent(1);
    }

    public void
    member_name(
	String name
	)
    {
	try {
	    TypeCode	tc;
	    int		i;

	    tc = type();
	    // Only the first member with this name is used, and a name that matches none changes
	    // nothing. For a non-default member, component 0 becomes a DynAny built from that member's
	    // label, and verify_member then swaps component 1 to that member's type.
	    for (i = 0; i < tc.member_count(); i++) {
		if (name.equals(tc.member_name(i))) {
		    // an octet label marks the default member
		    if (tc.member_label(i).type().kind().value() ==
			TCKind._tk_octet) {
			set_as_default(true);
			break;
		    }
		    replace_component_at(0,
			orb().create_dyn_any(tc.member_label(i)));
		    // The flag is cleared before verify_member, which does nothing while it is set.
		    _default = false;
		    verify_member();
		    break;
		}
	    }
	} catch (Exception e){
	    e.printStackTrace();
	}
    }

    public String
    member_name()
    {
	return resolve_member();
    }

    public TCKind
    member_kind()
    {
	// Goes through member(), so asking for the kind can itself replace component 1.
	return member().type().kind();
    }

    private String resolve_member()
    {

	TypeCode	tc;
	int		i;

	tc = type();
	i = 0;
	try {
	    // With the flag set, the result is the default member's name, or null when there is none.
	    // Otherwise the first member whose label equals the discriminator wins, then the default
	    // member. For example, with labels 1 and 2 plus a default, discriminator 2 gives the
	    // second member's name and 5 gives the default's. With no match, or on an error, the
	    // result is null.
	    if (_default) {
		if ((i = type().default_index()) != -1) {
		    return tc.member_name(i);
		}
	    } else {
		Any		da;
		da = discriminator().to_any();
		for (i = 0; i < tc.member_count(); i++) {
		    if (da.equal(tc.member_label(i))) {
			return tc.member_name(i);
		    }
		}
		if ((i = tc.default_index()) != -1) {
		    return tc.member_name(i);
		}
	    }
	} catch (Exception e) {
	e.printStackTrace();
	}

	return null;
    }

    boolean verify_member()
    {
	// Returns true only when component 1 was replaced. While the flag is set, nothing is checked.
	if (_default == true) {
	    return false;
	}

	ORB		orb;
	int		i;

	orb = orb();
	try {
	    Any		a;
	    TypeCode    tc;

	    a = discriminator().to_any();
	    tc = type();
	    for (i = 0; i < tc.member_count(); i++) {
		if (a.equal(tc.member_label(i))) {
		    // Only TCKinds are compared, so a current member whose kind equals the selected
		    // member's kind is kept as is.
		    if (getComponent(1).type().kind() != tc.member_type(i).kind()) {
			replace_component_at(1, orb.create_dyn(
					      tc.member_type(i)));
			return true;
		    }
		    return false;
		}
	    }
	    // A discriminator that matches no label selects the default member, if there is one.
	    if ((i = tc.default_index()) != -1 &&
		getComponent(1).type().kind() != tc.member_type(i).kind()) {
		replace_component_at(1, orb.create_dyn(tc.member_type(i)));
		return true;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return false;
    }

    public
    DynAny
    current_component()
    {
	// Realigns first, because index() may point at component 1.
	verify_member();
	return getComponent(index());
    }
}
