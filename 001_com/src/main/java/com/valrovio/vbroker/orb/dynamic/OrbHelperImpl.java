/*
 * Bridges the ORB and its interface repository. init stores the ORB, which every other call except
 * object_to_interface depends on. get_interface resolves a repository id to an InterfaceDef, and
 * create_operation_list turns an operation's description into an NVList with one typed, moded
 * entry per parameter. Failures surface as the CORBA system exceptions INTF_REPOS or BAD_PARAM.
 */
package com.valrovio.vbroker.orb.dynamic;

import com.valrovio.vbroker.orb.ORB;
import com.valrovio.vbroker.orb.OrbHelper;
import com.valrovio.vbroker.orb.OrbObject;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.ARG_INOUT;
import org.omg.CORBA.ARG_OUT;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Contained;
import org.omg.CORBA.Container;
import org.omg.CORBA.INTF_REPOS;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.NVList;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.OperationDescription;
import org.omg.CORBA.OperationDescriptionHelper;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;

public class
OrbHelperImpl
implements
OrbHelper,
OrbObject
{
    private ORB _orb;

    public void init(ORB orb, Object[] parms)
    {
	_orb = orb;
    }		    

    public InterfaceDef get_interface(String typeId)
    {
	Contained	contained;

	// Tries a lookup by repository id first, then a name lookup on the repository viewed as a
	// Container. If both give null, INTF_REPOS is thrown.
	contained = _orb.interface_repository().lookup_id(typeId);
	if (contained == null) {
	    if (contained == null) {
		contained = ((Container)_orb.interface_repository()).
		    lookup(typeId);
	    }
	    if (contained == null) {
		throw new INTF_REPOS(
		    "The id is undefined: " + typeId
		);
	    }
	}
	InterfaceDef	intfDef;
	intfDef = InterfaceDefHelper.narrow(contained);
	// The entry that was found may be some other kind of definition. A null narrow result is
	// reported as INTF_REPOS.
	if (intfDef == null) {
	    throw new INTF_REPOS(
		"The id is not an interface: " + typeId
	    );
	}

	return intfDef;
    }

    private int
    parModeToArgMode(ParameterMode parMode)
    {
	int	argMode;
	
	// Maps each ParameterMode to the matching ARG_ flag, and any other value gives BAD_PARAM.
	switch (parMode.value()) {
	case ParameterMode._PARAM_IN:		argMode = ARG_IN.value;
	    break;
	case ParameterMode._PARAM_OUT:		argMode = ARG_OUT.value;
	    break;
	case ParameterMode._PARAM_INOUT:	argMode = ARG_INOUT.value;
	    break;
	default:				throw new BAD_PARAM();
	}
	return argMode;
    }


    public NVList
    create_operation_list(OperationDef operation)
    {
	NVList			argNvl;
	OperationDescription	opDesc;
	ParameterDescription	parDesc;
	Any			pAny;
	int			idx;
	int			argMode;

	if (operation == null) {
	    throw new BAD_PARAM();
	}

	argNvl = (NVList)_orb.create(6);
	// describe() yields a Description whose Any value holds the OperationDescription that is
	// extracted here.
	opDesc = OperationDescriptionHelper.extract(
	    ((org.omg.CORBA.Contained)operation).describe().value
	);

	for (idx = 0; idx < opDesc.parameters.length; idx++) {
	    parDesc		= opDesc.parameters[idx];
	    // Each Any carries only the parameter's TypeCode and no value, and entries keep the
	    // declared parameter order. For example, (in long a, out string b) gives two entries, a
	    // with ARG_IN and b with ARG_OUT.
	    pAny		= _orb.create_any();
	    pAny.type(parDesc.type);
	    argMode		= parModeToArgMode(parDesc.mode);
		
	    argNvl.add_value(parDesc.name, pAny, argMode);
	}

	return argNvl;

    }

    public InterfaceDef
    object_to_interface(
	org.omg.CORBA.Object object
    )
    {
	return InterfaceDefHelper.narrow(object);
    }
}
