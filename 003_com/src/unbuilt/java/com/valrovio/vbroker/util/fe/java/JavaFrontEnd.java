package com.valrovio.vbroker.util.fe.java;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.Any;
import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.Container;
import org.omg.CORBA.ContainerHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EstructDef;
import org.omg.CORBA.EstructDefHelper;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.ExceptionDefHelper;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.IDLTypeHelper;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IRObject;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.Principal;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.Repository;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.StructDef;
import org.omg.CORBA.StructDefHelper;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UserException;
import org.omg.CORBA.VersionSpec;

/**
 * Builds IR definitions from loaded Java classes. Packages become modules, interfaces become
 * interfaces, and concrete classes become structs, estructs or exceptions. An instance is not
 * reentrant, because _container is shared state that is swapped during recursion.
 */
public class JavaFrontEnd
{
	private VersionSpec _version = new VersionSpec((short)1,(short)0);;
	// Built-in Java type to IR type mappings
	private Dictionary _rootTypes = new Hashtable();
	private Repository _ir;
	// Current IR container that operations are being added to
	private Container _container;
	// Turn on to print out debugging messages
	private boolean _debug = true;

	// The main entry point.  This just loops through the class files
	// and parses them, one at a time.
	public static void parse(Vector fileNames, Repository ir, boolean debug)
	{
		JavaFrontEnd fe = new JavaFrontEnd(ir,debug);

		for(Enumeration files = fileNames.elements(); files.hasMoreElements();) {
			String className = (String)files.nextElement();

			// Strip off the file extension if it has one.
			String suffix = ".class";
			// Only the ".class" suffix is stripped. A name with another extension is passed
			// through as is.
			if(className.endsWith(suffix))
				className = className.substring(0,className.length()-suffix.length());

			// Patch so that names like foo/bar/baz become foo.bar.baz
			className = className.replace(java.io.File.separatorChar,'.');

			fe.message("Converting class: " + className);
			Class clazz = null;
			try {
				clazz = Class.forName(className);
			}
			// If we can't find the source for class, then display an
			// error message then go the next class.
			catch(ClassNotFoundException e) {
				System.err.println("Could not access the class: " + className);
				System.err.println("You might want to check your class path, etc.");
				// A class that cannot be loaded is skipped, and the remaining files are still
				// processed.
				continue;
			}
			fe.parse(clazz);
		}
	}
	// Parse a class into the IR.
	public void parse(Class clazz)
	{
		toIRObject(clazz);
	}

	// Sets up the mappings of the built-in types into the given
	// repository.
	public JavaFrontEnd(Repository ir, boolean debug)
	{
		_ir = ir;
		_debug = debug;
		_container = _ir;

		// Java built-ins
		_rootTypes.put(Any.class,                  _ir.get_primitive(PrimitiveKind.pk_any));
		_rootTypes.put(TypeCode.class,             _ir.get_primitive(PrimitiveKind.pk_TypeCode));
		_rootTypes.put(String.class,               _ir.get_primitive(PrimitiveKind.pk_string));
		_rootTypes.put(org.omg.CORBA.Object.class, _ir.get_primitive(PrimitiveKind.pk_objref));
		_rootTypes.put(Principal.class,            _ir.get_primitive(PrimitiveKind.pk_Principal));
	}

	// Convert a Java class or interface specification to an IR
	// object (IDLType or InterfaceDef).
	private IRObject toIRObject(Class clazz)
	{
		message("Converting class: " + clazz);
		// Check to see if we have an existing mapping for this
		// class.  Eg., Object.class, String.class, etc.
		IDLType type = (IDLType)_rootTypes.get(clazz);
		if(type != null)
			return type;

		return clazz.isInterface() ? toInterface(clazz) : toClass(clazz);
	}
	// Convert a Java interface to an IR interface.  Check to see if
	// we have already been defined.  If so then this is a singleton.
	// If we have not been defined then do a recursive depth-first
	// search for other dependencies then define this interface.
	private InterfaceDef toInterface(Class clazz)
	{
		String nameArray[] = parseString(clazz.getName(),".");
		String name = nameArray[nameArray.length-1];
		Container container = lookup_container(nameArray);
		Container previousContainer;
		// An existing entry of the same name is reused, which makes repeated and recursive
		// conversions idempotent. An entry of any other kind is an error.
		Contained contained = container.lookup(name);

		if(contained != null) {
			if(contained.def_kind() != DefinitionKind.dk_Interface)
				throw new INTERNAL("The interface \"" + clazz.getName() + "\" is inconsistently defined");
			return InterfaceDefHelper.narrow(contained);
		}
		// Get a list of Vector of all of the interfaces that we
		// extend then map those to a list of InterfaceDef objects.
		Class interfaces[] = clazz.getInterfaces();

		for(int i = 0; i < interfaces.length; ++i)
			message(clazz.getName() + " : " + interfaces[i].getName());

		// Every mapped interface must extend at least one interface, normally
		// org.omg.CORBA.Object. That root is filtered out below, so an interface extending only it
		// gets an empty base list.
		if(interfaces.length == 0)
			throw new INTERNAL("The interface \"" + clazz + "\" does not extend \"org/omg/CORBA/Object\"");

		Vector baseVector = new Vector();
		for(int i = 0; i < interfaces.length; ++i)
			// Don't add root interface.
			if(!interfaces[i].equals(org.omg.CORBA.Object.class))
				baseVector.addElement(toInterface(interfaces[i]));

		InterfaceDef base_interfaces[] = new InterfaceDef[baseVector.size()];
		baseVector.copyInto(base_interfaces);

		message("Creating interface for: " + clazz + " == " + repId(container,name));
		InterfaceDef def = container.create_interface(repId(container,name),name,_version,base_interfaces);

		// Now we want to read back the methods so that they can be
		// added to the interface.  Set the insertion point of the
		// IR to the new interface then restore it to what it was
		// before.
		previousContainer = _container;
		// _container is switched to the new interface so that array aliases created for parameter
		// and result types land inside it. The finally block restores the outer container even
		// when an INTERNAL is thrown.
		try {
			_container = def;
			Method methods[] = clazz.getDeclaredMethods();

			for(int i = 0; i < methods.length; ++i) {
				Method method = methods[i];

				message("Method name: " + method.getName());
				IDLType resultType = javaToIdl(method.getReturnType());
				Class javaParameters[] = method.getParameterTypes();

				// Copy the parameter list into the new
				// parameter array.
				ParameterDescription idlParameters[] = new ParameterDescription[javaParameters.length];
				for(int j = 0; j < javaParameters.length; ++j) {
					ParameterDescription parameter = new ParameterDescription();
					// We don't do argument naming.
					parameter.name = "arg" + j;
					parameter.type_def = javaToIdl(javaParameters[j]);
					parameter.type = parameter.type_def.type();
					// Every parameter is "in". Java has no out or inout parameters.
					parameter.mode = ParameterMode.PARAM_IN;
					idlParameters[j] = parameter;
				}

				Class javaExceptions[] = method.getExceptionTypes();
				Vector idlExceptionVector = new Vector();

				for(int j = 0; j < javaExceptions.length; ++j) {
					// Ignore "RuntimeException" and its subclasses.
					Class c = javaExceptions[j];
					// A declared exception is skipped if RuntimeException is among its
					// superclasses. Only those whose chain runs out to null are mapped to IR
					// exceptions.
					while(c != null && c != RuntimeException.class)
						c = c.getSuperclass();
					if(c == null) {
						try {
							idlExceptionVector.addElement(ExceptionDefHelper.narrow(toIRObject(javaExceptions[j])));
						}
						catch(Exception ex) {
							throw new INTERNAL(ex.toString());
						}
						// narrow of a non-exception definition is expected to give null here. That
						// case is reported as a type mismatch instead of adding a null entry to
						// the raises list.
						if(idlExceptionVector.lastElement() == null)
							throw new INTERNAL("Expected an exception type: " + javaExceptions[j]);
					}
				}

				ExceptionDef idlExceptions[] = new ExceptionDef[idlExceptionVector.size()];
				idlExceptionVector.copyInto(idlExceptions);

				String contexts[] = new String[0];
				// Operations use the interface itself for the repository id. All
				// operations are normal and not oneway, and they have no contexts.
				def.create_operation(repId(def,method.getName()),method.getName(),_version,resultType,OperationMode.OP_NORMAL,idlParameters,idlExceptions,contexts);
			}
		}
		finally { _container = previousContainer; }
		return def;
	}
	private IRObject toClass(Class clazz)
	{
		String nameArray[] = parseString(clazz.getName(),".");
		String name = nameArray[nameArray.length-1];
		Container previousContainer;

		previousContainer = _container;
		try {
			_container = lookup_container(nameArray);
			Contained contained = _container.lookup(name);

			// If the thing we have is already in the repository
			// then just return it.
			if(contained != null) {
				DefinitionKind kind = contained.def_kind();
				if(kind == DefinitionKind.dk_Struct || kind == DefinitionKind.dk_Estruct || kind == DefinitionKind.dk_Exception) {
					if(kind == DefinitionKind.dk_Struct)
						return StructDefHelper.narrow(contained);
					else if(kind == DefinitionKind.dk_Estruct)
						return EstructDefHelper.narrow(contained);
					else if(kind == DefinitionKind.dk_Exception)
						return ExceptionDefHelper.narrow(contained);
				}
				else
					throw new INTERNAL("The class \"" + clazz.getName() + "\" is inconsistently defined");
			}

			// A class is a plain struct only if it is final, every declared field is public, and
			// it extends Object directly. A UserException subclass becomes an exception. Anything
			// else becomes an estruct with its superclass as base.
			boolean isStructOrException = Modifier.isFinal(clazz.getModifiers());
			Field fields[] = clazz.getDeclaredFields();

			// Make sure that all fields are public.
			for(int i = 0; i < fields.length; ++i) {
				Field field = fields[i];
				// The only time we can be "isStructOrException" is if all of the members are
				// public.
				if(Modifier.isPublic(field.getModifiers()) == false)
					isStructOrException = false;
			}

			// The definition is created first with no members;
			// they are filled in afterwards.
			StructMember members[] = new StructMember[0];
			EstructDef base = null;

			Class superClass = clazz.getSuperclass();
			boolean isException = false;

			if(superClass != null) {
				isException = superClass.equals(UserException.class);
				if(isException == false && !superClass.equals(Object.class)) {
					isStructOrException = false;
					base = EstructDefHelper.narrow(toClass(superClass));

					// We got recursive on toClass so just
					// return whatever we got.
					if(_container.lookup(name) != null)
						return toClass(clazz);
				}
			}
			IRObject def = null;
			if(isException)
				def = _container.create_exception(repId(_container,name),name,_version,members);
			else
				if(isStructOrException)
					def = _container.create_struct(repId(_container,name),name,_version,members);
				else
					def = _container.create_estruct(repId(_container,name),name,_version,base,members);
			message("Creating " + (isException ? "exception" : isStructOrException ? "struct" : "estruct") + " for: " + clazz + " == " + repId(_container,name));

			Vector memberVector = new Vector();
			for(int i = 0; i < fields.length; ++i) {
				Field field = fields[i];

				// Constants are static and final.  Fields in
				// structs are neither.  Final ones are skipped
				// because there's no way to set them either.
				// Forget about transient ones.
				if(!(Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()) || Modifier.isTransient(field.getModifiers()))) {
					StructMember member = new StructMember();
					member.name = field.getName();
					member.type_def = javaToIdl(field.getType());
					member.type = member.type_def.type();
					memberVector.addElement(member);
				}
			}
			members = new StructMember[memberVector.size()];
			memberVector.copyInto(members);
			if(isException)
				ExceptionDefHelper.narrow(def).members(members);
			else if(isStructOrException)
				StructDefHelper.narrow(def).members(members);
			else
				EstructDefHelper.narrow(def).members(members);
			return def;
		}
		finally { _container = previousContainer; }
	}
	private IDLType javaToIdl(Class clazz)
	{
		if(clazz.isPrimitive()) {
			if(clazz == boolean.class)
				return _ir.get_primitive(PrimitiveKind.pk_boolean);
			else if(clazz == byte.class)
				return _ir.get_primitive(PrimitiveKind.pk_octet);
			else if(clazz == char.class)
				return _ir.get_primitive(PrimitiveKind.pk_char);
			else if(clazz == short.class)
				return _ir.get_primitive(PrimitiveKind.pk_short);
			else if(clazz == int.class)
				return _ir.get_primitive(PrimitiveKind.pk_long);
			else if(clazz == long.class)
				return _ir.get_primitive(PrimitiveKind.pk_longlong);
			else if(clazz == float.class)
				return _ir.get_primitive(PrimitiveKind.pk_float);
			else if(clazz == double.class)
				return _ir.get_primitive(PrimitiveKind.pk_double);
			else if(clazz == void.class)
				return _ir.get_primitive(PrimitiveKind.pk_void);
			throw new INTERNAL("Invalid primtive class: " + clazz);
		}
		else if(clazz.isArray()) {
			// Arrays map to an alias of a sequence, named after the
			// element type.  If an alias of that name is already in
			// the repository and it's the same type then return it.
			// If not then it's an error.
			IDLType contents_type = javaToIdl(clazz.getComponentType());
			String aliasName = "sequence_of";

			Contained contained = ContainedHelper.narrow(contents_type);
			// The alias name is built from the element's absolute name with "::" and spaces
			// removed. For example, ::a::B gives "sequence_of_a_B", and long gives
			// "sequence_of_long". The name is looked up in the current container, so the same
			// alias name may be created in several interfaces.
			String containedName = contained == null ? contents_type.type().toString() : contained.absolute_name();
			StringTokenizer toker = new StringTokenizer(containedName,": ");

			while(toker.hasMoreTokens()) {
				String token = toker.nextToken();
				if(token.length() != 0)
					aliasName += "_" + token;
			}
			message("Defining alias: " + aliasName);
			// This is an unbounded sequence, because the bound is 0.
			SequenceDef sequence = _ir.create_sequence(0,contents_type);
			Contained currentDef = _container.lookup(aliasName);

			if(currentDef == null) {
				message("Creating alias for: " + clazz + " == " + repId(_container,aliasName));
				// The repository id is computed against _container, so it is scoped to the
				// container the alias is created in.
				return _container.create_alias(repId(_container,aliasName),aliasName,_version,sequence);
			}
			// Check to see if the definitions are the same type.
			else if(currentDef.def_kind() != DefinitionKind.dk_Alias || !AliasDefHelper.narrow(currentDef).original_type_def().type().equal(sequence.type())) {
				if(_debug) {
					// Just let the user see what the problem is.
					TypeCode tc1 = sequence.type(), tc2 = (AliasDefHelper.narrow(currentDef)).original_type_def().type();
					System.out.println(tc1);
					System.out.println(tc2);
					System.out.println(tc1.kind());
					System.out.println(tc2.kind());
					System.out.println(tc1.equal(tc2));
				}
				throw new INTERNAL("Incompatible definition:" + currentDef.absolute_name());
			}
			return AliasDefHelper.narrow(currentDef);
		}
		// This is an opaque type so we create a new one if it's
		// not in the repository.  Otherwise we return the
		// one that's already here.
		else
			return (IDLTypeHelper.narrow(toIRObject(clazz)));
	}
	// Some utilities
	private String repId(Container container, String name)
	{
		// Walk up the container hierarchy using the intermediate
		// name as the rep id.
		for(Contained p; (p = ContainedHelper.narrow(container)) != null; container = p.defined_in())
			name = p.name() + "/" + name;
		return "IDL:" + name + ":1.0";
	}
	private void message(Object o) { if(_debug) System.out.println(o); }
	private String[] parseString(String string, String separators)
	{
		StringTokenizer toker = new StringTokenizer(string,separators);
		int count = toker.countTokens();
		String result[] = new String[count];
		for(int i = 0; i < count; ++i)
			result[i] = toker.nextToken();
		return result;
	}
	private String[] getClassPath()
	{
		String classPath = System.getProperty("java.class.path");

		message("Class path: " + classPath);
		return parseString(classPath,java.io.File.pathSeparator);
	}
	// Finds or creates the module containing the last name
	// component.
	private Container lookup_container(String nameArray[])
	{
		Container container = _ir;

		// Every component except the last is treated as a module and created on demand. An
		// existing non-container name with that spelling is an error. For a single-component name,
		// the repository itself is returned.
		for(int i = 0; i < nameArray.length-1; ++i) {
			Contained contained = container.lookup(nameArray[i]);
			if(contained == null)
				container = container.create_module(repId(container,nameArray[i]),nameArray[i],_version);
			else if(ContainerHelper.narrow(contained) == null)
				throw new INTERNAL("The name \"" + nameArray[i] + "\" does not correspond to a container");
			else
				container = ContainerHelper.narrow(contained);
		}
		return container;
	}
}
