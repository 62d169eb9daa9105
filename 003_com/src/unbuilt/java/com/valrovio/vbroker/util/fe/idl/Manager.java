package com.valrovio.vbroker.util.fe.idl;

import java.io.EOFException;
import java.io.InputStream;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.AliasDef;
import org.omg.CORBA.AliasDefHelper;
import org.omg.CORBA.Any;
import org.omg.CORBA.AttributeDef;
import org.omg.CORBA.AttributeDefHelper;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.ConstantDefHelper;
import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.Container;
import org.omg.CORBA.ContainerHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.EnumDef;
import org.omg.CORBA.EnumDefHelper;
import org.omg.CORBA.EstructDef;
import org.omg.CORBA.EstructDefHelper;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.ExceptionDefHelper;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.IDLTypeHelper;
import org.omg.CORBA.IRObject;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.ModuleDef;
import org.omg.CORBA.ModuleDefHelper;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.OperationDefHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.Repository;
import org.omg.CORBA.StructDef;
import org.omg.CORBA.StructDefHelper;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionDef;
import org.omg.CORBA.UnionDefHelper;
import org.omg.CORBA.VersionSpec;
import org.omg.CORBA.portable.OutputStream;

public class Manager
{
	/**
	 * Turned on when the system property is set to any value; it prints a trace of each
	 * declaration and the stack trace of any parse failure.
	 */
	public static boolean DEBUG = System.getProperty("com.valrovio.vbroker.util.fe.debug") != null;
	/**
	 * Separator for scoped names; a leading occurrence marks a name rooted at the repository.
	 */
	private static final String SCOPE = "::";

	private Repository _ir;
	/**
	 * Stamped onto every annotated definition; a line marker that names a quoted file replaces it
	 * mid-parse.
	 */
	private String _fileName;
	/**
	 * When true, needsUpdate always answers true, so every declaration creates a new definition
	 * instead of reusing an existing one.
	 */
	private boolean _replace;
	private Lexer _lexer;
	private Parser _parser;
	private VersionSpec _version = new VersionSpec((short)1, (short)0);
	/**
	 * Innermost scope at index 0; the repository itself is pushed by the constructor and stays at
	 * the bottom as long as begin and end calls match.
	 */
	private Vector _containers = new Vector();
	/**
	 * Kept parallel to _containers, one prefix per open scope; the bottom entry is null, meaning
	 * no prefix at repository level.
	 */
	private Vector _prefixes = new Vector();
	/**
	 * Keys are lower-cased absolute names and values the defining token, so names that differ only
	 * in case count as redefinitions.
	 */
	private Dictionary _definitions = new Hashtable();
	/**
	 * Fallback for names the repository lookup does not find; each type is stored under three
	 * spellings.
	 */
	private Dictionary _builtinTypes = new Hashtable();
	/**
	 * Most recent doc comment, held until the next annotate call consumes it.
	 */
	private String _currentComment;

	/**
	 * Used only as a set of directive names; the stored values are the table itself and only key
	 * presence is tested.
	 */
	private static Hashtable _cppDirectives = new Hashtable();

	/**
	 * Kind codes selecting the branch taken in declareClass.
	 */
	private static final int STRUCT = 1;
	private static final int ESTRUCT = 2;
	private static final int EXCEPTION = 3;

	static
	{
		// These directives mean the input still needs a preprocessor; doHashExpression rejects any
		// line that starts with one of them.
		_cppDirectives.put("include", _cppDirectives);
		_cppDirectives.put("if", _cppDirectives);
		_cppDirectives.put("ifdef", _cppDirectives);
		_cppDirectives.put("ifndef", _cppDirectives);
		_cppDirectives.put("else", _cppDirectives);
		_cppDirectives.put("elif", _cppDirectives);
		_cppDirectives.put("endif", _cppDirectives);
		_cppDirectives.put("define", _cppDirectives);
		_cppDirectives.put("undef", _cppDirectives);
	}

	/**
	 * Pushes the repository with a null prefix before anything else, so container() and prefix()
	 * have an entry to read before the first module begins.
	 */
	private Manager(Repository ir, String fileName, InputStream input, boolean replace)
		throws Exception
	{
		_ir = ir;
		_fileName = fileName;
		_replace = replace;
		_lexer = new Lexer(this, input);
		_parser = new Parser(this);

		_containers.addElement(ir());
		_prefixes.addElement(null);

		addBuiltinType("Object", ir().get_primitive(PrimitiveKind.pk_objref));
		addBuiltinType("TypeCode", ir().get_primitive(PrimitiveKind.pk_TypeCode));
		addBuiltinType("Principal", ir().get_primitive(PrimitiveKind.pk_Principal));
	}

	/**
	 * Stores the bare, qualified and absolute spellings, so "TypeCode", "CORBA::TypeCode" and
	 * "::CORBA::TypeCode" all resolve to the same primitive in typeFromScopedName.
	 */
	private void addBuiltinType(String name, IDLType type)
	{
		_builtinTypes.put(name, type);
		_builtinTypes.put(new StringBuffer("CORBA::").append(name).toString(), type);
		_builtinTypes.put(new StringBuffer("::CORBA::").append(name).toString(), type);
	}

	/**
	 * Runs the parser until it returns or the lexer signals end of input with EOFException, which
	 * counts as a normal finish. Any other failure, including one from the constructor, is
	 * rethrown as a ReadException carrying the file name and line.
	 */
	public static void parse(Repository ir, String fileName, InputStream input, boolean replace)
		throws ReadException
	{
		Manager manager = null;

		try
		{
			manager = new Manager(ir, fileName, input, replace);
			try
			{
				manager._parser.parse();
			}
			catch (EOFException e)
			{
			}
			catch (RuntimeParserException e)
			{
				// Callbacks such as error cannot throw checked exceptions, so they wrap a
				// ParserException; unwrapping it here lets the handler below read its token line.
				throw e.parserException;
			}
		}
		catch (Exception e)
		{
			Token token = null;
			if (e instanceof ParserException)
			{
				token = ((ParserException)e).token();
			}
			// The line stays 0 when the failure carries no token, for example a constructor
			// failure or the ambiguity error built with a null token.
			int line = 0;
			if (token != null)
			{
				line = token.line();
			}
			if (manager != null)
			{
				// Prefers the manager's file name because a line marker may have switched it, so
				// the error names the file the lexer was actually in.
				fileName = manager._fileName;
			}

			if (DEBUG)
			{
				e.printStackTrace();
			}
			throw new ReadException(fileName, line, e.getMessage());
		}
	}

	private void throwRuntimeParserException(String message)
	{
		// No real token exists here, so a placeholder token carries the lexer's current line for
		// the error report.
		throw new RuntimeParserException(message, new Token(-1, _lexer.jax_cur_line));
	}

	/**
	 * The info argument is ignored; every reported error aborts the parse.
	 */
	public void error(String message, Object info)
	{
		throwRuntimeParserException(message);
	}

	public Token next()
		throws Exception
	{
		return _lexer.next();
	}

	public Repository ir()
		throws Exception
	{
		return _ir;
	}

	/**
	 * Only the simple name goes into the id; nesting comes from the prefix stack. With prefix
	 * "pfx" at the top, module M opened and name Foo at 1.0, the id is "IDL:pfx/M/Foo:1.0"; at
	 * repository level with no prefix it is "IDL:Foo:1.0".
	 */
	String repId(String name, VersionSpec version)
		throws Exception
	{
		return new StringBuffer("IDL:")
					.append(prefix())
					.append(name)
					.append(":")
					.append(version.major)
					.append(".")
					.append(version.minor)
					.toString();
	}

	VersionSpec version()
	{
		return _version;
	}

	void checkUpdate(Identifier id)
		throws Exception
	{
		checkUpdate(id.name(), id, false);
	}

	void checkUpdate(String name, Token token)
		throws Exception
	{
		checkUpdate(name, token, false);
	}

	/**
	 * Builds the absolute name as "::name" at repository level (the repository is not Contained)
	 * or the container's absolute name plus "::name". Because the key is lower-cased, "::M::Foo"
	 * and "::m::foo" clash. With checkMethods, a name already used by an operation or attribute of
	 * the enclosing interface, searched one level with inherited definitions included, is also
	 * rejected. The name is recorded only after both checks pass.
	 */
	void checkUpdate(String name, Token token, boolean checkMethods)
		throws Exception
	{
		String fullName;
		if (ContainedHelper.narrow(container()) == null)
		{
			fullName = new StringBuffer(SCOPE)
							.append(name)
							.toString();
		}
		else
		{
			fullName = new StringBuffer(String.valueOf(ContainedHelper.narrow(container()).absolute_name()))
							.append(SCOPE)
							.append(name)
							.toString();
		}
		String lowerFullName = fullName.toLowerCase();

		if (_definitions.get(lowerFullName) != null)
		{
			throw new ParserException(new StringBuffer("Attempt to redefine \"")
											.append(fullName)
											.append("\"")
											.toString(), token);
		}

		if (checkMethods)
		{
			InterfaceDef iDef = InterfaceDefHelper.narrow(container());
			if (iDef != null)
			{
				if (iDef.lookup_name(name, 1, DefinitionKind.dk_Operation, false).length != 0 ||
					iDef.lookup_name(name, 1, DefinitionKind.dk_Attribute, false).length != 0)
				{
					throw new ParserException(new StringBuffer("Attempt to redefine operation/attribute \"")
													.append(fullName)
													.append("\"")
													.toString(), token);
				}
			}
		}
		_definitions.put(lowerFullName, token);
	}

	/**
	 * Returns false only when an existing entry has the same repository id, the same version and
	 * lives in the current container, so the caller updates it in place; any mismatch, a missing
	 * entry or replace mode makes the caller create a new definition. Two top-level entries are
	 * matched by kind, because the repository is not Contained.
	 */
	boolean needsUpdate(Contained contained, String repId, VersionSpec version)
		throws Exception
	{
		if (_replace)
		{
			return true;
		}
		if (contained == null)
		{
			return true;
		}
		if (!contained.id().equals(repId))
		{
			return true;
		}
		VersionSpec containedVersion = contained.version();
		if (version.major != containedVersion.major || version.minor != containedVersion.minor)
		{
			return true;
		}
		Container defined_in = contained.defined_in();
		if (container().def_kind() == DefinitionKind.dk_Repository &&
			defined_in.def_kind() == DefinitionKind.dk_Repository)
		{
			return false;
		}
		if (container()._is_equivalent(defined_in))
		{
			return false;
		}

		return true;
	}

	/**
	 * Follows typedef chains down to the underlying definition, so a base interface or base
	 * extensible struct named through an alias still narrows correctly; null passes through.
	 */
	private IRObject resolveAliases(IDLType type)
		throws Exception
	{
		if (type == null)
		{
			return null;
		}
		else if (type.def_kind() == DefinitionKind.dk_Alias)
		{
			return resolveAliases(AliasDefHelper.narrow(type).original_type_def());
		}
		else
		{
			return type;
		}
	}

	/**
	 * Tries a direct lookup first. For a relative name that misses, an interface scope also
	 * searches one level with inherited names included, where more than one hit is ambiguous. The
	 * search then repeats in each enclosing scope until the repository, which is not Contained,
	 * ends the recursion with null. Absolute names are looked up only once.
	 */
	private static Contained lookupScopedName(Container container, String name)
		throws Exception
	{
		Contained result = container.lookup(name);

		if ((result == null) && !name.startsWith(SCOPE))
		{
			InterfaceDef iDef = InterfaceDefHelper.narrow(container);
			
			if (iDef != null)
			{
				Contained[] contained = iDef.lookup_name(name, 1, DefinitionKind.dk_all, false);

				switch (contained.length)
				{
					case 0:
						break;
					case 1:
						return contained[0];
					default:
						throw new ParserException(new StringBuffer("The scoped name \"")
														.append(name)
														.append("\" within scope \"")
														.append(iDef.absolute_name())
														.append("\" is ambiguous")
														.toString(), null);
				}
			}
			Contained contained = ContainedHelper.narrow(container);
			if (contained != null)
			{
				return lookupScopedName(contained.defined_in(), name);
			}

			return null;
		}

		return result;
	}

	/**
	 * Requires a Contained container, in practice a module or interface. The new prefix is read
	 * before the prefix stack changes, so it extends the enclosing scope's prefix: "pfx/" plus "M"
	 * gives "pfx/M".
	 */
	private void beginContainer(Container container)
		throws Exception
	{
		_containers.insertElementAt(container, 0);
		_prefixes.insertElementAt(new StringBuffer(String.valueOf(prefix()))
												.append(ContainedHelper.narrow(container).name())
												.toString(), 0);
	}

	/**
	 * Both stacks are popped together to stay parallel; the pending comment is dropped so text at
	 * the end of a scope does not attach to the next outer definition.
	 */
	public void endContainer()
		throws Exception
	{
		_containers.removeElementAt(0);
		_prefixes.removeElementAt(0);
		_currentComment = null;
	}

	/**
	 * Returns the top prefix with a trailing slash ready for repId, or an empty string when the
	 * prefix is null or empty.
	 */
	private String prefix()
	{
		String prefix = (String)_prefixes.firstElement();

		if (prefix != null && prefix.length() != 0)
		{
			return new StringBuffer(String.valueOf(prefix))
							.append("/")
							.toString();
		}			

		return "";
	}

	private void prefix(String prefix)
	{
		_prefixes.setElementAt(prefix, 0);
	}

	private Container container()
	{
		return (Container)_containers.firstElement();
	}

	/**
	 * No redefinition check is made, so a module may be reopened; a matching existing module is
	 * reused. Annotation happens before the push so the comment goes to the module itself.
	 */
	public void beginModule(Identifier id)
		throws Exception
	{
		if (DEBUG)
		{
			System.out.println(new StringBuffer("begin module: ").append(id).toString());
		}

		String name = id.name();
		VersionSpec version = version();
		String repId = repId(name, version);
		ModuleDef def = ModuleDefHelper.narrow(container().lookup(name));

		if (needsUpdate(def, repId, version))
		{
			def = container().create_module(repId, name, version);
		}

		annotate(def);
		beginContainer(def);
	}

	public void forwardDeclareInterface(Identifier id)
		throws Exception
	{
		declareInterface(id, null, true);
	}

	public void beginInterface(Identifier id, Tokens t)
		throws Exception
	{
		beginContainer(declareInterface(id, t, false));
	}

	/**
	 * Forward declarations skip the redefinition check and return before bases and annotation, so
	 * a later full definition passes checkUpdate and reuses the forward-declared entry. Each base
	 * name must resolve, through aliases, to an interface that is fully declared.
	 */
	private InterfaceDef declareInterface(Identifier id, Tokens t, boolean forwardDeclFlag)
		throws Exception
	{
		if (DEBUG)
		{
			System.out.println(new StringBuffer("declareInterface: ").append(id).toString());
		}

		if (!forwardDeclFlag)
		{
			checkUpdate(id);
		}

		String name = id.name();
		VersionSpec version = version();
		String repId = repId(name, version);
		// Created with no bases; the resolved list is assigned after creation, and an interface
		// without an inheritance list ends up with an empty list.
		InterfaceDef[] base_interfaces = new InterfaceDef[0];
		InterfaceDef def = InterfaceDefHelper.narrow(container().lookup(name));

		if (needsUpdate(def, repId, version))
		{
			if (forwardDeclFlag)
			{
				def = container().forward_declare_interface(repId, name, version);
			}
			else
			{
				def = container().create_interface(repId, name, version, base_interfaces);
			}
		}

		if (forwardDeclFlag)
		{
			return def;
		}

		if (t != null)
		{
			ScopedName[] scopedNames = new ScopedName[t.tokens().size()];
			t.tokens().copyInto(scopedNames);
			base_interfaces = new InterfaceDef[scopedNames.length];

			for (int i = 0; i < scopedNames.length; i++)
			{
				InterfaceDef base = InterfaceDefHelper.narrow(resolveAliases(IDLTypeHelper.narrow(lookupScopedName(container(), scopedNames[i].name()))));
				if (base == null)
				{
					throw new ParserException(new StringBuffer("The scoped name \"")
													.append(scopedNames[i].name())
													.append("\" does not correspond to an interface")
													.toString(), scopedNames[i]);
				}
				if (base.forward_declared())
				{
					throw new ParserException(new StringBuffer("The interface \"")
													.append(scopedNames[i].name())
													.append("\" must be declared before being used")
													.toString(), scopedNames[i]);
				}
				base_interfaces[i] = base;
			}
		}
		// Assigned on both the created and the reused definition, so a changed inheritance list
		// replaces the old one.
		def.base_interfaces(base_interfaces);
		annotate(def);

		return def;
	}

	/**
	 * The literal is converted to an Any using the declared type's TypeCode; a reused constant has
	 * its type and value overwritten.
	 */
	void declareConstant(Type t, Identifier id, Literal e)
		throws Exception
	{
		if (DEBUG)
		{
			System.out.println(new StringBuffer("declareConstant: ")
									.append(t)
									.append(" ").append(id)
									.append(" ").append(e)
									.toString());
		}

		checkUpdate(id);

		String name = id.name();
		IDLType type = t.type(this);
		TypeCode typeCode = type.type();
		Any any = e.toAny(typeCode);
		VersionSpec version = version();
		String repId = repId(name, version);
		ConstantDef def = ConstantDefHelper.narrow(container().lookup(name));
		
		if (needsUpdate(def, repId, version))
		{
			def = container().create_constant(repId, name, version, type, any);
		}
		else
		{
			def.type_def(type);
			def.value(any);
		}

		annotate(def);
	}

	private boolean equals(String[] lhs, String[] rhs)
	{
		if (lhs.length != rhs.length)
		{
			return false;
		}
		for (int i = 0; i < lhs.length; i++)
		{
			if (!lhs[i].equals(rhs[i]))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Member names keep declaration order, which fixes each member's ordinal;
	 * literalFromScopedName relies on that ordinal when a member is used as a constant.
	 */
	IDLType declareEnum(Identifier id, Tokens t)
		throws Exception
	{
		if (DEBUG)
		{
			System.out.println(new StringBuffer("declareEnum: ")
									.append(id)
									.append(" ")
									.append(t)
									.toString());
		}

		checkUpdate(id);

		String name = id.name();
		VersionSpec version = version();
		String repId = repId(name, version);
		String[] members = new String[t.tokens().size()];
		Identifier[] ids = new Identifier[members.length];
		t.tokens().copyInto(ids);

		for (int i = 0; i < ids.length; i++)
		{
			members[i] = ids[i].name();
		}

		EnumDef def = EnumDefHelper.narrow(container().lookup(name));

		if (needsUpdate(def, repId, version))
		{
			def = container().create_enum(repId, name, version, members);
		}
		else
		{
			def.members(members);
		}

		annotate(def);

		return def;
	}

	/**
	 * Creates one attribute per declarator sharing the base type; a declarator may add array
	 * dimensions through its type call. Creation requires the current scope to be an interface.
	 */
	void declareAttribute(Type t, Tokens l, boolean readonlyFlag)
		throws Exception
	{
		if (DEBUG)
		{
			System.out.println(new StringBuffer(String.valueOf(readonlyFlag  ? "readonly " : ""))
									.append("attribute ")
									.append(t)
									.append(l)
									.toString());
		}

		IDLType type = t.type(this);
		Declarator[] decls = new Declarator[l.tokens().size()];
		l.tokens().copyInto(decls);
		AttributeMode mode = readonlyFlag ? AttributeMode.ATTR_READONLY : AttributeMode.ATTR_NORMAL;
		VersionSpec version = version();

		for (int i = 0; i < decls.length; i++)
		{
			String name = decls[i].name();
			checkUpdate(name, decls[i], true);
			IDLType dtype = decls[i].type(ir(), type);
			String repId = repId(name, version);
			AttributeDef def = AttributeDefHelper.narrow(container().lookup(name));

			if (needsUpdate(def, repId, version))
			{
				def = InterfaceDefHelper.narrow(container()).create_attribute(repId, name, version, dtype, mode);
			}
			else
			{
				def.type_def(dtype);
				def.mode(mode);
			}
			
			annotate(def);
		}
	}

	/**
	 * Creates one alias per declarator; each declarator can wrap the base type, for example adding
	 * array bounds.
	 */
	void declareTypedef(Type t, Tokens l)
		throws Exception
	{
		if (DEBUG)
		{
			System.out.println(new StringBuffer("typedef ")
									.append(t)
									.append(" ")
									.append(l)
									.toString());
		}

		IDLType type = t.type(this);
		Declarator[] decls = new Declarator[l.tokens().size()];
		l.tokens().copyInto(decls);
		VersionSpec version = version();

		for (int i = 0; i < decls.length; i++)
		{
			String name = decls[i].name();
			checkUpdate(name, decls[i]);
			IDLType dtype = decls[i].type(ir(), type);
			String repId = repId(name, version);
			AliasDef def = AliasDefHelper.narrow(container().lookup(name));

			if (needsUpdate(def, repId, version))
			{
				def = container().create_alias(repId, name, version, dtype);
			}
			else
			{
				def.original_type_def(dtype);
			}

			annotate(def);
		}
	}

	/**
	 * A null member list marks a forward declaration in declareClass.
	 */
	IDLType forwardDeclareStruct(Identifier id)
		throws Exception
	{
		return declareClass(id, null, null, STRUCT);
	}

	IDLType declareStruct(Identifier id, Tokens m)
		throws Exception
	{
		return declareClass(id, null, m, STRUCT);
	}

	IDLType forwardDeclareEstruct(Identifier id)
		throws Exception
	{
		return declareClass(id, null, null, ESTRUCT);
	}

	IDLType declareEstruct(Identifier id, ScopedName n, Tokens m)
		throws Exception
	{
		return declareClass(id, n, m, ESTRUCT);
	}

	void declareException(Identifier id, Tokens m)
		throws Exception
	{
		declareClass(id, null, m, EXCEPTION);
	}

	/**
	 * Flattens member groups, so "long a, b;" yields two repository members. Duplicate names are
	 * rejected across all groups using case-sensitive comparison. The parser's StructMember tokens
	 * are read here and the repository's StructMember values are produced.
	 */
	private org.omg.CORBA.StructMember[] toStructMembers(Tokens m)
		throws Exception
	{
		Vector memberNames = new Vector();
		Vector memberVector = new Vector();
		StructMember[] members = new StructMember[m.tokens().size()];
		m.tokens().copyInto(members);

		for (int i = 0; i < members.length; i++)
		{
			IDLType type = members[i].type().type(this);
			Declarator[] decls = new Declarator[members[i].decls().tokens().size()];
			members[i].decls().tokens().copyInto(decls);
			
			for (int j = 0; j < decls.length; j++)
			{
				String dname = decls[j].name();

				if (memberNames.contains(dname))
				{
					throw new ParserException(new StringBuffer("The member \"")
													.append(dname)
													.append("\" cannot appear multiple times in type declaration")
													.toString(), decls[j]);
				}
				memberNames.addElement(dname);
				IDLType dtype = decls[j].type(ir(), type);

				memberVector.addElement(new org.omg.CORBA.StructMember(dname, dtype.type(), dtype));
			}
		}

		org.omg.CORBA.StructMember[] structMembers = new org.omg.CORBA.StructMember[memberVector.size()];
		memberVector.copyInto(structMembers);

		return structMembers;
	}

	/**
	 * A null member list means a forward declaration: the redefinition check and member assignment
	 * are skipped. New definitions start with no members, which are set afterwards, so a
	 * forward-declared entry gets its members when the full declaration arrives.
	 */
	IDLType declareClass(Identifier id, ScopedName n, Tokens m, int kind)
		throws Exception
	{
		if (DEBUG)
		{
			String defType = null;

			if (kind == STRUCT)
			{
				defType = "struct";
			}
			else if (kind == ESTRUCT)
			{
				defType = "estruct";
			}
			else if (kind == EXCEPTION)
			{
				defType = "exception";
			}

			System.out.print(new StringBuffer(String.valueOf(defType))
									.append(" ")
									.append(id)
									.toString());
			if (n != null)
			{
				System.out.print(new StringBuffer(" : ")
											.append(n)
											.toString());
			}
			if (m != null)
			{
				System.out.println(new StringBuffer(" { ")
											.append(m)
											.append(" };")
											.toString());
			}
		}

		if (m != null)
		{
			checkUpdate(id);
		}

		String name = id.name();
		VersionSpec version = version();
		String repId = repId(name, version);
		org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];

		switch (kind)
		{
			case STRUCT:
			{
				StructDef def = StructDefHelper.narrow(container().lookup(name));

				if (needsUpdate(def, repId, version))
				{
					def = container().create_struct(repId, name, version, members);
				}

				if (m != null)
				{
					def.members(toStructMembers(m));
				}

				annotate(def);

				return def;
			}
			case ESTRUCT:
			{
				EstructDef def = EstructDefHelper.narrow(container().lookup(name));

				if (needsUpdate(def, repId, version))
				{
					// Created with no base; a base named in the declaration is resolved and
					// assigned below.
					def = container().create_estruct(repId, name, version, null, members);
				}

				if (m != null)
				{
					def.members(toStructMembers(m));
				}

				if (n != null)
				{
					// The base may be named through a typedef, so aliases are resolved before
					// narrowing.
					EstructDef base = EstructDefHelper.narrow(resolveAliases(IDLTypeHelper.narrow(lookupScopedName(container(), n.name()))));
					if (base == null)
					{
						throw new ParserException(new StringBuffer("The scoped name \"")
														.append(n.name())
														.append("\" does not correspond to an extensible struct")
														.toString(), n);
					}
					def.base_def(base);
				}

				annotate(def);

				return def;
			}
			case EXCEPTION:
			{
				ExceptionDef def = ExceptionDefHelper.narrow(container().lookup(name));

				if (needsUpdate(def, repId, version))
				{
					def = container().create_exception(repId, name, version, members);
				}

				if (m != null)
				{
					def.members(toStructMembers(m));
				}

				annotate(def);

				// An exception is not an IDLType, so nothing is returned for use as a type.
				return null;
			}
			default:
			{
				throw new ParserException(new StringBuffer("Invalid type in declareClass: ")
												.append(kind)
												.toString(), id);
			}
		}
	}

	/**
	 * Each case label produces its own repository member, so a member with two labels appears
	 * twice with the same name and type. Labels are converted using the discriminator's TypeCode.
	 */
	IDLType declareUnion(Identifier id, Type t, Tokens m)
		throws Exception
	{
		if (DEBUG)
		{
			System.out.println(new StringBuffer("union ")
									.append(id)
									.append("(")
									.append(t)
									.append(") { ")
									.append(m)
									.append(" };")
									.toString());
		}

		checkUpdate(id);

		String name = id.name();
		IDLType discType = t.type(this);
		TypeCode discTypeCode = discType.type();
		VersionSpec version = version();
		String repId = repId(name, version);
		Vector memberVector = new Vector();
		UnionMember[] members = new UnionMember[m.tokens().size()];
		m.tokens().copyInto(members);

		for (int i = 0; i < members.length; i++)
		{
			String mname = members[i].decl().name();
			IDLType mtype = members[i].decl().type(ir(), members[i].type().type(this));
			Case[] cases = new Case[members[i].labels().tokens().size()];
			members[i].labels().tokens().copyInto(cases);

			for (int j = 0; j < cases.length; j++)
			{
				Any mlabel;
				// A null label stands for the default case, which the interface repository encodes
				// as a zero octet label.
				if (cases[j].label() == null)
				{
					mlabel = ORB.init().create_any();
					mlabel.insert_octet((byte)0);
				}
				else
				{
					mlabel = cases[j].label().toAny(discTypeCode);
				}

				memberVector.addElement(new org.omg.CORBA.UnionMember(mname, mlabel, mtype.type(), mtype));
			}
		}

		org.omg.CORBA.UnionMember[] unionMembers = new org.omg.CORBA.UnionMember[memberVector.size()];
		memberVector.copyInto(unionMembers);
		UnionDef def = UnionDefHelper.narrow(container().lookup(name));

		if (needsUpdate(def, repId, version))
		{
			def = container().create_union(repId, name, version, discType, unionMembers);
		}
		else
		{
			def.discriminator_type_def(discType);
			def.members(unionMembers);
		}

		annotate(def);

		return def;
	}

	/**
	 * Mode literals hold integer values that map to OperationMode and ParameterMode. Raised
	 * exceptions must resolve directly to exception definitions; aliases are not followed here. A
	 * reused operation has its result, mode, parameters, exceptions and contexts all replaced.
	 */
	void declareOperation(Literal m, Type t, Identifier id, Tokens p, Tokens e, Tokens c)
		throws Exception
	{
		if (DEBUG)
		{
			System.out.println(new StringBuffer("operation:")
									.append("\n\tmode: ").append(m)
									.append("\n\ttype: ").append(t)
									.append("\n\tid  : ").append(id)
									.append("\n\tpars: ").append(p)
									.append("\n\texcs: ").append(e)
									.append("\n\tctxs: ").append(c)
									.toString());
		}

		String name = id.name();
		checkUpdate(name, id, true);
		VersionSpec version = version();
		String repId = repId(name, version);
		OperationMode mode = OperationMode.from_int((int)m.longValue());
		IDLType type = t.type(this);
		ParameterDescription[] parameters = new ParameterDescription[p.tokens().size()];
		Parameter[] params = new Parameter[parameters.length];
		p.tokens().copyInto(params);

		for (int i = 0; i < params.length; i++)
		{
			String pname = params[i].decl().name();
			IDLType ptype = params[i].decl().type(ir(), params[i].type().type(this));
			ParameterMode pmode = ParameterMode.from_int((int)params[i].mode().longValue());

			parameters[i] = new ParameterDescription(pname, ptype.type(), ptype, pmode);
		}

		ExceptionDef[] exceptions = new ExceptionDef[e.tokens().size()];
		ScopedName[] scopedNames = new ScopedName[exceptions.length];
		e.tokens().copyInto(scopedNames);

		for (int i = 0; i < scopedNames.length; i++)
		{
			ExceptionDef exception = ExceptionDefHelper.narrow(lookupScopedName(container(), scopedNames[i].name()));
			if (exception == null)
			{
				throw new ParserException(new StringBuffer("The scoped name \"")
												.append(scopedNames[i].name())
												.append("\" does not correspond to an exception")
												.toString(), scopedNames[i]);
			}
			exceptions[i] = exception;
		}

		String[] contexts = new String[c.tokens().size()];
		Literal[] names = new Literal[contexts.length];
		c.tokens().copyInto(names);

		for (int i = 0; i < names.length; i++)
		{
			contexts[i] = names[i].stringValue();
		}

		OperationDef def = OperationDefHelper.narrow(container().lookup(name));
		if (needsUpdate(def, repId, version))
		{
			def = InterfaceDefHelper.narrow(container()).create_operation(repId, name, version, type, mode, parameters, exceptions, contexts);
		}
		else
		{
			def.result_def(type);
			def.mode(mode);
			def.params(parameters);
			def.exceptions(exceptions);
			def.contexts(contexts);
		}

		annotate(def);
	}

	/**
	 * Repository lookup runs first, so a user definition named Object, for example, takes
	 * precedence over the built-in type.
	 */
	void typeFromScopedName(Type t, ScopedName name)
		throws Exception
	{
		IDLType type = IDLTypeHelper.narrow(lookupScopedName(container(), name.name()));

		if (type == null)
		{
			type = (IDLType)_builtinTypes.get(name.name());
		}

		if (type == null)
		{
			throw new ParserException(new StringBuffer("The scoped name \"")
											.append(name.name())
											.append("\" does not correspond to a type")
											.toString(), name);
		}

		t.initType(name, type);
	}

	/**
	 * Resolves a name to a constant value or an enum member. For a non-constant like "M::red", the
	 * name splits at the last "::" into container "M" and element "red". Only enums directly
	 * inside that container are searched, and the first member matching the element name wins.
	 */
	void literalFromScopedName(Literal literal, ScopedName name)
		throws Exception
	{
		Any any = null;
		ConstantDef constant = ConstantDefHelper.narrow(lookupScopedName(container(), name.name()));

		if (constant == null)
		{
			String elementName = name.name();
			int index = elementName.lastIndexOf(SCOPE);
			Container container = container();

			if (index != -1)
			{
				String containerName = elementName.substring(0, index);
				elementName = elementName.substring(index + SCOPE.length(), elementName.length());
				if (DEBUG)
				{
					System.out.println(new StringBuffer("Broke ").append(name.name())
											.append(" into ")
											.append(containerName)
											.append(" / ")
											.append(elementName)
											.toString());
				}
				container = ContainerHelper.narrow(lookupScopedName(container(), containerName));
				if (container == null)
				{
					throw new ParserException(new StringBuffer("The scoped name \"")
													.append(containerName)
													.append("\" does not correspond to a valid scope")
													.toString(), name);
				}
			}

			// Stop at the first enum that has a member with this name
			Contained[] enums = container.contents(DefinitionKind.dk_Enum, true);
			search:
			for (int i = 0; i < enums.length; i++)
			{
				EnumDef enumDef = EnumDefHelper.narrow(enums[i]);
				String[] members = enumDef.members();
				// e is the member's ordinal: with members red, green, blue, "green" gives 1, which
				// is written as a long and read back with the enum's TypeCode to form an
				// enum-typed Any.
				for (int e = 0; e < members.length; e++)
				{
					if (elementName.equals(members[e]))
					{
						any = ORB.init().create_any();
						OutputStream output = any.create_output_stream();
						output.write_long(e);
						any.read_value(output.create_input_stream(), enumDef.type());
						break search;
					}
				}
			}
		}
		else
		{
			any = constant.value();
		}

		if (any == null)
		{
			throw new ParserException(new StringBuffer("The scoped name \"")
											.append(name.name())
											.append("\" does not correspond to a constant")
											.toString(), name);
		}

		TypeCode type = any.type();

		// Numeric kinds become Long or Double, characters Character, strings String; enum values
		// stay as an Any.
		switch (type.kind().value())
		{
		case TCKind._tk_short: literal.initNameValue(name, new Long(any.extract_short())); break;
		case TCKind._tk_long: literal.initNameValue(name, new Long(any.extract_long())); break;
		case TCKind._tk_ushort: literal.initNameValue(name, new Long(any.extract_ushort())); break;
		case TCKind._tk_ulong: literal.initNameValue(name, new Long(any.extract_ulong())); break;
		case TCKind._tk_float: literal.initNameValue(name, new Double(any.extract_float())); break;
		case TCKind._tk_double: literal.initNameValue(name, new Double(any.extract_double())); break;
		case TCKind._tk_boolean: literal.initNameValue(name, new Boolean(any.extract_boolean())); break;
		case TCKind._tk_char: literal.initNameValue(name, new Character(any.extract_char())); break;
		case TCKind._tk_octet: literal.initNameValue(name, new Long(any.extract_octet())); break;
		case TCKind._tk_enum: literal.initNameValue(name, any); break;
		case TCKind._tk_string: literal.initNameValue(name, any.extract_string()); break;
		case TCKind._tk_longlong: literal.initNameValue(name, new Long(any.extract_longlong())); break;
		case TCKind._tk_ulonglong: literal.initNameValue(name, new Long(any.extract_ulonglong())); break;
		case TCKind._tk_wchar: literal.initNameValue(name, new Character(any.extract_wchar())); break;
		case TCKind._tk_wstring: literal.initNameValue(name, any.extract_wstring()); break;
		default:
			throw new ParserException(new StringBuffer("Invalid constant type: ")
										.append(type)
										.toString(), name);
		}
	}

	void doHashExpression(String expr)
	{
		try
		{
			if (DEBUG)
			{
				System.out.println(new StringBuffer("Pre-processor directive: #")
										.append(expr)
										.toString());
			}
			StringTokenizer toker = new StringTokenizer(expr);

			while (toker.hasMoreTokens())
			{
				String token = toker.nextToken();
				if (token.equals("pragma"))
				{
					String pragma = toker.nextToken();
					if (pragma.equals("prefix"))
					{
						String prefix = toker.nextToken();
						if (prefix.charAt(0) != '"' || prefix.charAt(prefix.length() - 1) != '"')
						{
							throwRuntimeParserException(new StringBuffer("Invalid prefix (must be delimited by double-quotes) [")
														.append(prefix)
														.append("]")
														.toString());
						}
						// Quotes are stripped and the value becomes the current scope's prefix for
						// ids built afterwards.
						prefix(prefix.substring(1, prefix.length() - 1));
					}
					else if (pragma.equals("ID"))
					{
						String name = toker.nextToken();
						String repId = toker.nextToken();
						if (repId.charAt(0) != '"' || repId.charAt(repId.length() - 1) != '"')
						{
							throwRuntimeParserException(new StringBuffer("Invalid repository id (must be delimited by double-quotes) [")
														.append(repId)
														.append("]")
														.toString());
						}
						repId = repId.substring(1, repId.length() - 1);
						try
						{
							// The name is looked up only in the current scope; a missing entry and
							// a failed update are reported with the same message.
							Contained contained = container().lookup(name);
							if (contained == null)
							{
								throw new Exception();
							}
							contained.id(repId);
						}
						catch (Exception e)
						{
							throwRuntimeParserException(new StringBuffer("Could not set repository id of \"")
														.append(name)
														.append("\" to \"")
														.append(repId)
														.append("\"")
														.toString());
						}
					}
					else if (pragma.equals("version"))
					{
						String name = toker.nextToken();
						String versionString = toker.nextToken();
						StringTokenizer vtoker = new StringTokenizer(versionString, ".");
						// The version text splits at '.', so "2.3" gives major 2 and minor 3; a
						// missing minor part raises NoSuchElementException.
						int major = new Integer(vtoker.nextToken()).intValue();
						int minor = new Integer(vtoker.nextToken()).intValue();
						VersionSpec version = new VersionSpec((short)major, (short)minor);
						try
						{
							Contained contained = container().lookup(name);
							if (contained == null)
							{
								throw new Exception();
							}
							contained.version(version);
						}
						catch (Exception e)
						{
							throwRuntimeParserException(new StringBuffer("Could not set version of \"")
														.append(name)
														.append("\" to ")
														.append(major)
														.append(".")
														.append(minor)
														.toString());
						}
					}
				}
				else if (_cppDirectives.get(token) != null)
				{
					throwRuntimeParserException(new StringBuffer("Need to run a pre-processor on the input file containg: #")
												.append(expr)
												.toString());
				}
				else
				{
					while (true)
					{
						try
						{
							int line = (new Integer(token)).intValue();
							if (line >= 0)
							{
								_lexer.jax_cur_line = line;
							}
						}
						catch (NumberFormatException e)
						{
							if (toker.hasMoreTokens())
							{
								token = toker.nextToken();
								continue;
							}
						}
						break;
					}
					if (toker.hasMoreTokens())
					{
						String fileName = toker.nextToken();
						// Only a quoted token replaces the file name, so later definitions and
						// errors name the included file.
						if (fileName.charAt(0) == '"' && fileName.charAt(fileName.length() - 1) == '"')
						{
							_fileName = fileName.substring(1, fileName.length() - 1);
						}
					}
				}
			}
		}
		catch (NoSuchElementException e)
		{
			throwRuntimeParserException(new StringBuffer("Invalid pre-processor directive: #")
															.append(expr)
															.toString());
		}
	}

	/**
	 * Only C-style comments whose text starts with '*' are kept as doc comments, each replacing
	 * any earlier pending one; C++ style comments are ignored.
	 */
	public void comment(boolean cStyleFlag, String comment)
	{
		if (DEBUG)
		{
			System.out.println(new StringBuffer("Adding ")
									.append(cStyleFlag ? "C" : "C++")
									.append(" style comment: ")
									.append(comment)
									.toString());
		}
		if (cStyleFlag)
		{
			if (comment.startsWith("*"))
			{
				_currentComment = comment;
			}
		}
	}

	/**
	 * The comment is attached once and then cleared so it cannot annotate a second definition; the
	 * file name is stamped every time it is known.
	 */
	private void annotate(IRObject object)
	{
		if (_currentComment != null)
		{
			object.comment(_currentComment);
			_currentComment = null;
		}
		if (_fileName != null)
		{
			object.file_name(_fileName);
		}
	}
}
