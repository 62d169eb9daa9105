package com.valrovio.vbroker.orb;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Named context mapping property names to Any values. get_values also reads the parent chain, but
 * setting or deleting only changes this context.
 */
public class ContextImpl extends Context implements OrbObject
{
    private static final String STAR = "*";

    private ORB _orb;

    private org.omg.CORBA.Context _parent;

    /**
     * Empty by default; a null start_scope still searches this context.
     */
    private String _name = "";

    private Dictionary _values = new Hashtable();

    public ContextImpl() {
    }

    ContextImpl(ORB orb, org.omg.CORBA.Context parent, String contextName) {
	_orb = orb;
	_parent = parent;
	_name = contextName;
    }

    /**
     * When params is non-null, params[0] must be an InputStream in the layout read expects.
     */
    public void init(ORB orb,Object[] params) {
		_orb = orb;
		if (params != null)
		    read((InputStream)params[0]);
	}

   public java.lang.String context_name(){
	return _name;
   }
   public org.omg.CORBA.Context parent(){
	return _parent;
   }
   public org.omg.CORBA.Context create_child(java.lang.String child_ctx_name){
	if (child_ctx_name == null){
	    throw new BAD_PARAM(); // TBD: minor code
	}
	// The child starts with no values and shares this context's ORB.
	ContextImpl child = new ContextImpl(_orb, this,child_ctx_name);
	return child;
   }
   public void set_one_value(java.lang.String name,Any value){
	if (name == null){
	    throw new BAD_PARAM(); // TBD: minor code
	}

	// name should not contain a '*' since this is a wildcard character
	if (name.indexOf(STAR) != -1){
	    throw new BAD_PARAM("Property names may not contain the character: " + STAR);
	}
	
	// A name already present is replaced. Hashtable rejects a null value with
	// NullPointerException.
	_values.put(name, value); 
   }
   public void set_values(NVList nvlist){
	if (nvlist == null){
	    throw new BAD_PARAM(); // TBD: minor code
	}
	// Items are applied in order, so a later duplicate name wins. A rejected name stops the loop,
	// and earlier items stay set.
	try {
	    int nvCount = nvlist.count();
	    for (int i = 0;i < nvCount;i++){
		org.omg.CORBA.NamedValue nv = nvlist.item(i);
		set_one_value(nv.name(), nv.value());
	    }
	} catch(Bounds b){
	    throw new INTERNAL(b.toString()); // TBD: minor code
	}
   }
   public void delete_values(java.lang.String pattern){
	// a wildcard pattern can never be a stored key, so only exact names must exist
	if ((pattern == null) || (!pattern.endsWith(STAR) && ((Hashtable)_values).containsKey(pattern) == false)){
	    throw new BAD_PARAM(); // TBD: minor code
	}

	// Only a trailing '*' is a wildcard: "abc*" removes every key starting with "abc", and "*"
	// alone removes all.
	if (pattern.endsWith(STAR)){
	    String basePattern = pattern.substring(0, pattern.length() - 1);
	    Enumeration keys = _values.keys();
	    while(keys.hasMoreElements()){
		String keyString = (String)keys.nextElement();
		if (keyString.startsWith(basePattern) == true){
		    _values.remove(keyString);
		}
	    }
	} else {
	    _values.remove(pattern);
	}
   }
   /**
    * Searches this context when start_scope is null or equals its name, then goes up through the
    * parents. Once a context matches, start_scope becomes null, so every ancestor above it is
    * searched too.
    */
   public NVList get_values(java.lang.String start_scope,int op_flags,java.lang.String pattern){
	if (pattern == null){
	    throw new BAD_PARAM(); // TBD: minor code
	}

	NVList list = _orb.create_list(0);

	// Search this context if
	//	      (a) our name equals the start_scope
	//	  if (b) no start_scope value is specified
	if ((start_scope == null) || start_scope.equals(_name)){

	    // if we should find all matching values prior to our
	    // location, then set start_scope to null
	    start_scope = null;

	    if (pattern.endsWith(STAR)){
		String basePattern = pattern.substring(0, pattern.length() - 1);
	
		Enumeration keys = _values.keys();
		while(keys.hasMoreElements()){
		    String keyString = (String)keys.nextElement();
		    if (keyString.startsWith(basePattern) == true){
			// add the matching value to the list
			list.add_value(keyString, (Any)_values.get(keyString), 0);
		    }
		}
	    } else {
		Any value = (Any)_values.get(pattern);
		if (value != null){
		    // we have a data value which matches our pattern,
		    // insert it into the nvlist
		    list.add_value(pattern, value, 0);
		}
	    }

	    // 15: restrict the search to this context
	    if (op_flags == 15){
		return list;
	    }
	} 

	// operation flags indicate to recurse
	// or start scope name not found
	if (_parent == null){
	    if (start_scope != null){
		throw new BAD_PARAM("The start_scope \"" + start_scope + "\" was not found");
	    }
	    return list;
	}

	// Parent results are appended after this context's own entries, so nearer values come first.
	NVList parentList = _parent.get_values(start_scope, op_flags, pattern);
	try {
	    // copy NVList items from parent to current list
	    int nvCount = parentList.count();
	    for(int i = 0;i < nvCount;i++){
		org.omg.CORBA.NamedValue nv = parentList.item(i);
		list.add_value(nv.name(), nv.value(), 0);
	    }
	} catch(Bounds b){
	    throw new INTERNAL(b.toString()); // TBD: minor code
	}

	return list;
    }

    /**
     * Layout: a long count, then count pairs of name and value strings; each value is stored as a
     * string Any. A count of zero or less reads nothing.
     */
    void read(InputStream input) {
	int countOfItems = input.read_long();
	for(int i = 0;i < countOfItems;i++){
	    String name = input.read_string();
	    String value = input.read_string();
	    Any any = _orb.create_any();
	    any.insert_string(value);
	    set_one_value(name, any);
	}
    }

    /**
     * Each ContextList entry is used as a pattern searched through all ancestors with op_flags 0.
     * The count written is of name/value pairs, matching read.
     */
    public void write(OutputStream output,ContextList contexts) {
	// obtain the context values that apply only to this
	// operation
	try {
	    NVList nvList = _orb.create_list(0);
	    for(int i = 0;i < contexts.count();i++){
		String contextName = contexts.item(i);
		NVList tempList = get_values(null, 0, contextName);
		for(int j = 0;j < tempList.count();j++){
		    NamedValue nv = tempList.item(j);
		    nvList.add_value(nv.name(), nv.value(), 0);
		}
	    }

	    // marshal the context name count
	    output.write_long(nvList.count());

	    // marshal each name, value pair
	    for(int i = 0;i < nvList.count();i++){
		NamedValue nv = nvList.item(i);
		output.write_string(nv.name());
		Any a = nv.value();
		// A non-string value aborts after the count and earlier pairs are already on output.
		if (a.type().kind() != TCKind.tk_string){
		    throw new BAD_PARAM("Can only pass string values in contexts: " + a.type()); // TBD: minor code
		}
		output.write_string(a.extract_string());
	    }

	} catch(Bounds b){
	    throw new INTERNAL(b.toString()); // TBD: minor code
	}
    }

    public String toString() {
	
	String out = org.omg.CORBA.Context.class.getName()
							 + "[name=" + _name + ",";
	out += "values=[";
	Enumeration keys = _values.keys();
	while(keys.hasMoreElements()){
	    String key = (String)keys.nextElement();
	    out += "(\"" + key + "\"=" + _values.get(key) + ")";
	}
	out += "],parent=" + _parent + "]";
	return out;
    }
}
