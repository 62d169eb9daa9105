/*
 * Converts Java classes, loaded by name through reflection, into definitions in a CORBA interface
 * repository. parse loads each named class and hands it to toIRObject. toIRObject returns
 * predefined types straight from a table. It sends Java interfaces whose superinterfaces all lead
 * to org.omg.CORBA.Object to toInterface, and every other class to toClass, which builds a struct,
 * estruct or exception. Package names become nested modules, found or created by lookup_container,
 * and repository ids are built from the chain of enclosing scopes. The _container field holds the
 * scope where array aliases are created; toInterface and toClass switch it and restore it in
 * finally blocks. ir must be called before parse, because it sets the repository and fills the
 * root-type table.
 */
package com.valrovio.vbroker.util.fe.java;

import com.valrovio.vbroker.ir.Container;
import com.valrovio.vbroker.ir.ContainerHelper;
import com.valrovio.vbroker.ir.Repository;
import com.valrovio.vbroker.ir.RepositoryHelper;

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
import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainedHelper;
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
import org.omg.CORBA.OperationDefHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.StructDef;
import org.omg.CORBA.StructDefHelper;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class JavaFrontEnd
{

  /**
   * Version string passed to every create_ call; repId does not use it.
   */
  private String		_version		= "1.0";

  /**
   * Maps Java Class objects to ready-made IDL primitives; filled by ir and checked first in
   * toIRObject, so these classes never become structs or interfaces.
   */
  private Dictionary		_rootTypes		= new Hashtable();

  private Repository		_ir;

  /**
   * Scope in which javaToIdl creates sequence aliases; it starts as the repository and is switched
   * temporarily while an interface or class is converted.
   */
  private Container		_container;

  /**
   * Read by ir for the String mapping and by javaToIdl for each char, so wide must be called
   * before ir for it to change how String is mapped.
   */
  private boolean		_wide			= false;

  private boolean		_verbose			= false;

  /**
   * A warning prints when its level is at most this value; the default 1 shows checkIdentifier's
   * level-1 warnings, and 0 silences them.
   */
  private int			_warnLevel		= 1;

  /**
   * Package prefixes whose classes become forward-declared estructs without members.
   */
  private Dictionary		_systemPackages		= new Hashtable();

  /**
   * Only ASCII letters are accepted as a first character, so a name such as "_x" or "x1" passes
   * only if it starts with a letter: "_x" triggers a warning.
   */
  private static String		validIdentifierStart	= "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

  //
  // Constructor
  //
  public JavaFrontEnd()
  {
    // Any class whose package begins with "java", such as java.util.Vector, is therefore only
    // forward-declared.
    _systemPackages.put("java","java");
  }

  //
  // Public methods
  //
  public void ir(org.omg.CORBA.Repository ir)
  {
    // Narrowed to the vendor Repository so that _container offers create_estruct and
    // forward_declare_estruct.
    _ir = RepositoryHelper.narrow(ir);

    // Top-level definitions are created directly in the repository.
    _container = _ir;

    // if wide is set, strings are mapped to pk_wstring
    _rootTypes.put( 
		   (anyClass != null) ? 
			 anyClass : 
			 (anyClass = loadClass("org.omg.CORBA.Any")),
		   _ir.get_primitive(PrimitiveKind.pk_any)
    		  );

    // Each entry loads its class once and caches it in a static field; loadClass turns a missing
    // class into NoClassDefFoundError.
    _rootTypes.put( 
		   (typeCodeClass != null) ?
			 typeCodeClass : 
			 (typeCodeClass = loadClass("org.omg.CORBA.TypeCode")),
		   _ir.get_primitive(PrimitiveKind.pk_TypeCode)
		 );

    _rootTypes.put( 
		   (stringClass != null) ? 
			 stringClass : 
			 (stringClass = loadClass("java.lang.String")),
		   _wide ? 
			_ir.get_primitive(PrimitiveKind.pk_wstring) :
			_ir.get_primitive(PrimitiveKind.pk_string)
		  );

    // A method typed with the bare org.omg.CORBA.Object maps to the object-reference primitive
    // instead of being converted as an interface.
    _rootTypes.put( 
		   (corbaObjectClass != null) ? 
			 corbaObjectClass : 
			 (corbaObjectClass = loadClass("org.omg.CORBA.Object")),
		   _ir.get_primitive(PrimitiveKind.pk_objref)
		  );
    
    _rootTypes.put( 
		   (principalClass != null)   ? 
			 principalClass : 
			 (principalClass = loadClass("org.omg.CORBA.Principal")),
		   _ir.get_primitive(PrimitiveKind.pk_Principal)
		 );
  }

  /**
   * toClass matches package prefixes, not whole class names: after addSystemPackage("a.b"), the
   * class a.b.c.D is tried as "a", "a.b", "a.b.c" and matches at "a.b".
   */
  public void addSystemPackage(String pkg)
  {
    _systemPackages.put(pkg,pkg);
  }

  public void warnLevel(int lvl)
  {
    _warnLevel = lvl;
  }

  public void wide(boolean value)
  {
    _wide = value;
  }

  public void verbose(boolean value)
  {
    _verbose = value;
  }

  protected void warn(String msg, int level )
  {
    if( _warnLevel >= level )
      System.out.println("Warning: " + msg);
  }

  /**
   * Each element is a class name or a relative class-file path. For example, "pkg/Foo.class" on a
   * system whose separator is '/' becomes "pkg.Foo". Names that cannot be found are reported and
   * skipped, but an INTERNAL thrown during conversion propagates and stops the loop.
   */
  public void parse(Vector classes)
  {
    Enumeration e = classes.elements();

    while(e.hasMoreElements())
    {
      String cls = (String) e.nextElement();
      String suffix = ".class";
      if( cls.endsWith(suffix) )
        cls = cls.substring(0,cls.length() - suffix.length());

      cls = cls.replace(File.separatorChar, '.');
  
      message("Converting class: " + cls);

      Class  correspondingClass;

      try
      {  
        // Class.forName uses this class's own loader and initializes the loaded class.
        correspondingClass = Class.forName(cls);
      }
      catch(ClassNotFoundException ex)
      {
        System.err.println("Could not access the class: " + cls);
        System.err.println("You might want to check your class path, etc.");
                
        continue;
      }
      // The returned object is dropped; the definitions remain in the repository.
      toIRObject(correspondingClass);
    }
  }

  //
  // Internal methods
  //
  private IRObject toIRObject(Class cls)
  {
    message("Converting class: " + cls);
    // Root types take priority, so java.lang.String yields the string primitive without any
    // modules being created.
    IRObject result;

    // see if we are converting a primitive
    if( (result = (IDLType)_rootTypes.get(cls)) != null )
      return result;

    // determine if it's an interface or class and process accordingly
    if( isCorbaInterface(cls) )
      return toInterface(cls);
    else
      return toClass(cls);
  }

  /**
   * True only for a Java interface with at least one superinterface where each superinterface is
   * org.omg.CORBA.Object or itself passes this test. For example, A extends org.omg.CORBA.Object
   * gives true, but B extends A and java.io.Serializable gives false, because Serializable has no
   * superinterfaces.
   */
  private boolean isCorbaInterface(Class cls)
  {
    if( !cls.isInterface() ) return false;

    Class[] interfaces = cls.getInterfaces();

    if( interfaces.length == 0 ) return false;

    for(int i=0; i< interfaces.length; i++)
      if( !interfaces[i].equals(
				(corbaObjectClass != null) ?
					corbaObjectClass :
					(corbaObjectClass = loadClass("org.omg.CORBA.Object")) 
			       ) &&
	  !isCorbaInterface(interfaces[i]) )
	return false;

    return true;
  }

  private InterfaceDef toInterface(Class cls)
  {
    // A name such as a.b.I yields modules a and b and the local name I.
    String[]  parts	= parseString(cls.getName(), ".");
    String    name	= parts[parts.length -1];
    org.omg.CORBA.Container container	= lookup_container(parts);

    // lookup for the InterfaceDef or return if already exists
    IRObject result = container.lookup(name);
    // Returning an existing definition stops repeated or recursive conversion; if the same name
    // holds another kind of definition, INTERNAL is thrown.
    if( result != null )
    {
      if( result.def_kind() != DefinitionKind.dk_Interface )
        throw new INTERNAL("The interface \"" + 
				cls.getName() + 
				"\" is inconsistently defined");
      return (InterfaceDef)InterfaceDefHelper.narrow(result);
    }

    Class[] extended = cls.getInterfaces();
    for(int i=0; i<extended.length; i++)
    {
      message(cls.getName() + " : " + extended[i].getName());
    }

    if( extended.length == 0 )
      throw new INTERNAL("The interface \"" + 
				cls + 
				"\" does not extend \"org/omg/CORBA/Object\"");

    Vector baseInterfaces = new Vector();
    // Base interfaces are converted first, recursively, so their InterfaceDefs exist before
    // create_interface; org.omg.CORBA.Object is left out of the base list.
    for(int i=0; i< extended.length; i++)
    {
      if( !extended[i].equals( 
				(corbaObjectClass != null) ? 
					corbaObjectClass :
					(corbaObjectClass = loadClass("org.omg.CORBA.Object")) 
			     )
        )
        baseInterfaces.addElement( toInterface(extended[i]) );
    }

    // Create interfaceDef in 2 steps to take forward declarations into
    // account, the interface needs to be defined including sub-ifaces, then
    // methods may be defined, and these methods may contain sub-ifaces
    InterfaceDef[] bases = new InterfaceDef[ baseInterfaces.size() ];
    baseInterfaces.copyInto(bases);
    message("Creating interface for: "+ cls + " == " + repId(container, name));
    com.valrovio.vbroker.ir.InterfaceDef ifaceDef = com.valrovio.vbroker.ir.InterfaceDefHelper.narrow(
				container.create_interface(repId(container,name), 
							   name, 
							   _version, 
							   bases)
							);

    // While operations are created, array types in signatures get their aliases inside the
    // interface, for example I::sequence_of_a_P; the finally block restores the scope even when
    // conversion throws.
    Container saveContainer = _container;
    _container = ifaceDef;
    
    try
    {
      // Only methods declared in this interface are read, since inherited ones belong to the
      // bases; reflection gives them in no particular order, so which overload is kept can vary.
      Method[] methods = cls.getDeclaredMethods();
      for(int i=0; i< methods.length; i++)
      {
        Method method = methods[i];
        message("Method name: " + method.getName());
      
        // see if this method already exists. this can only happen if it is 
        // overloaded...
      
        if( OperationDefHelper.narrow(ifaceDef.lookup(method.getName())) == null )
        {
          // the method does not yet exist, create it and it's parameters
          IDLType rtype = javaToIdl(method.getReturnType());
          
          Class[] params = method.getParameterTypes();
          ParameterDescription[] pdescs = new ParameterDescription[params.length];
          
          for(int j=0; j< params.length; j++)
          {
            ParameterDescription pdesc = new ParameterDescription();
            
            // Reflection gives no parameter names, so parameters are named arg0, arg1 and so on,
            // and every one is an in parameter.
            pdesc.name = "arg"+j;
            pdesc.type_def = javaToIdl(params[j]);
            // The TypeCode is taken from the IDL type just resolved.
            pdesc.type = pdesc.type_def.type();
            pdesc.mode = ParameterMode.PARAM_IN;            
            pdescs[j] = pdesc;
          }
          
          Class[] jexceptions = method.getExceptionTypes();
          Vector apExceptions = new Vector();

          for(int j=0; j< jexceptions.length; j++)
          {
            Class etype = jexceptions[j];
        
            // Walks up the superclass chain: IllegalArgumentException reaches RuntimeException and
            // is skipped, while java.io.IOException climbs to Object, ends as null and is
            // converted.
            while( etype != null )
            {
              if( etype == ((runtimeExceptionClass != null) ? 
				runtimeExceptionClass : 
                                (runtimeExceptionClass = loadClass("java.lang.RuntimeException"))) )
                break;

              etype = etype.getSuperclass();
            }

            // skip runtime exceptions
            if( etype != null )
              continue;

            // first see if the idl has been generated for this exception
            ExceptionDef except;

            try
            {
              // An exception class goes through toClass. Any failure while converting or narrowing
              // is rethrown as INTERNAL with the original text, and a null result is reported as
              // INTERNAL below.
              except = ExceptionDefHelper.narrow(toIRObject(jexceptions[j]));
            } 
            catch(Exception ex)
            {
        	throw new INTERNAL(ex.toString());
            }

            if( except != null )
              apExceptions.addElement( except );
            else
              throw new INTERNAL("Expected an exception type: "+jexceptions[j]);
          }                
          
          ExceptionDef[] exceptions = new ExceptionDef[apExceptions.size()];
          apExceptions.copyInto(exceptions);
          
          // Operations are created without IDL contexts.
          String[] contexts = {};
		        
          ((InterfaceDef)ifaceDef).create_operation(repId(ifaceDef, method.getName()),
		                                                method.getName(),
						                _version,
					        	        rtype,
					        	        OperationMode.OP_NORMAL,
								pdescs,
								exceptions,
								contexts
							       );
        }
        else
        {
          // Only the first method seen with a given name becomes an operation.
          System.err.println("*WARNING* Ignoring overloaded method: "+method);
        }
      }
    }
    finally
    {
      // restore previous container
      _container = saveContainer;
    }
    return ifaceDef;
  }

  private IRObject toClass(Class cls)
  {
    String[] parts = parseString(cls.getName(), ".");
    String   name = parts[parts.length - 1];
    boolean  system_def = false;
    String   sysPkg = parts[0];
    
    // Prefixes are tried shortest first: java.util.Vector matches "java" at once. A class with no
    // package has one part, skips the loop and is never a system class.
    for(int i=0; i<parts.length-1;i++) 
    { 
      if( _systemPackages.get(sysPkg) != null )
      {
        system_def = true;
        break;
      }
      sysPkg += "." + parts[i+1];
    }

    IRObject result = null;
    Container saveContainer = _container;
    
    try
    {
    
      // The class's package module becomes the current scope, so its definition and any field
      // aliases go there; finally restores the old scope.
      _container = ContainerHelper.narrow(lookup_container(parts));

      // Verify that this class is not already defined
      IRObject object = _container.lookup(name);
      // An existing struct, estruct or exception with this name is returned as it is; any other
      // kind with the same name is an error.
      if( object != null )
      {
        DefinitionKind kind = object.def_kind();
        if( kind == DefinitionKind.dk_Struct    ||
            kind == DefinitionKind.dk_Estruct   ||
            kind == DefinitionKind.dk_Exception
          )
        {
          if( kind == DefinitionKind.dk_Struct )
            return StructDefHelper.narrow(object);

          if( kind == DefinitionKind.dk_Estruct )
            return EstructDefHelper.narrow(object);

          if( kind == DefinitionKind.dk_Exception )
            return ExceptionDefHelper.narrow(object);
        }
        else
        {
          throw new INTERNAL("The class \"" + 
				cls.getName() + 
				"\" is inconsistently defined");
        }
      }


      // A candidate struct is a final class whose declared fields are all public and of a
      // different type. For example, final class P { public int x; } is a struct, while a
      // non-final class becomes an estruct.
      boolean isStruct = Modifier.isFinal(cls.getModifiers());

      // get the fields
      Field[] fields = cls.getDeclaredFields();

      // check whether the fields still allow a plain struct
      for(int i=0; i< fields.length; i++)
      {
        Field field = fields[i];

        // a non-public attribute rules out a plain struct
        if( !Modifier.isPublic(field.getModifiers()) )
          isStruct = false;

        // cannot be a struct if class contains field with it's own class
        // definition
        if( cls.getName() == field.getType().getName() )
          isStruct = false;
      }

      boolean isException = false;
      
      // The definition is created with no members and filled in later, so a field that refers back
      // to this class finds it through lookup instead of recursing without end.
      StructMember[] members = new StructMember[0];
      EstructDef superDef = null;
      
      Class superClass = cls.getSuperclass();
      
      // The superclass is null for interfaces and for java.lang.Object.
      if( superClass != null )
      {
	// a class deriving directly from UserException is an exception,
	// any other superclass except Object makes it an estruct
        isException = superClass.equals(
                                        (userExceptionClass != null) ?
						userExceptionClass : 
						(userExceptionClass = loadClass("org.omg.CORBA.UserException")));
        // Any superclass other than Object or UserException makes this an estruct based on the
        // converted superclass.
        if( !isException && 
            !superClass.equals(
                                (objectClass != null) ? 
					objectClass : 
					(objectClass = loadClass("java.lang.Object"))
                              ) 
	  )
        {
          isStruct = false;
          superDef = EstructDefHelper.narrow(toClass(superClass));

          // converting the superclass may already have defined this class
          if( ((org.omg.CORBA.Container)_container).lookup(name) != null )
            return toClass(cls);
        }
      }
      
      // Exception is chosen before struct; the system-package test applies only to the estruct
      // case, and there it gives a memberless forward declaration.
      if( isException )
        result = ((org.omg.CORBA.Container)_container).create_exception(repId(_container,name), name, _version, members);
      else
        if( isStruct )
          result = ((org.omg.CORBA.Container)_container).create_struct
	                  (repId(_container,name), name, _version, members);
        else
          if( system_def )
	    result = _container.forward_declare_estruct(repId(_container,name), name, _version);
          else
            result = _container.create_estruct( repId(_container,name), 
			    			      name, 
			    			      _version, 
			    			      superDef, 
						      members);

      // classes of system packages get no members
      if( system_def )
        return result;

      message("Creating " +
              ((isException) ? "exception" : 
              ((isStruct)    ? "struct" : "estruct")) + 
              " for: " + cls + " == "+ repId(_container,name));

      // so now the struct is defined, but members are not, but you
      // will need a container for that, so define a container and 
      // the struct or exception as a parent
      // create the members for the thing
      Vector totalMembers = new Vector();

      for(int i=0; i< fields.length; i++)
      {
        Field field = fields[i];

        // Only mutable instance fields become members: a static final constant or a transient
        // field is left out. Inherited fields are not repeated, because an estruct carries them
        // through its base.
        if( Modifier.isStatic(field.getModifiers()) )
          continue;

        if( Modifier.isFinal(field.getModifiers()) )
          continue;

        if( Modifier.isTransient(field.getModifiers()) )
          continue;

        StructMember member = new StructMember();
        // A bad first character only produces a warning; the member is still created.
        checkIdentifier(field.getName());
        member.name = field.getName();
        // Array field types get their aliases in this class's package module, because _container
        // points there.
        member.type_def = javaToIdl(field.getType());

        if( member.type_def == null )
        {
          throw new INTERNAL("Class " + name + ", member " + member.name
                              + ": The class " + field.getType().getName()
                              + " cannot be converted to a valid IDL Type");
        }

        member.type = member.type_def.type();
        totalMembers.addElement(member);
      }

      members = new StructMember[totalMembers.size()];
      totalMembers.copyInto(members);

      // Members are set on the already-created definition through the helper that matches its
      // kind.
      if( isException )
        ExceptionDefHelper.narrow(result).members(members);
      else
	if( isStruct )
          StructDefHelper.narrow(result).members(members);
	else
          EstructDefHelper.narrow(result).members(members);
    }
    finally
    {
      // Restores the caller's scope on every exit, including early returns and exceptions.
      _container = saveContainer;
    }
    return result;
  }

  /**
   * Java int maps to IDL long, long to long long, byte to octet, and char to char or wchar
   * depending on _wide. Arrays become aliases of unbounded sequences in the current scope, and
   * other classes go through toIRObject.
   */
  private IDLType javaToIdl(Class cls)
  {
    IDLType result;
    
    if( cls.isPrimitive() )
    {
      if( cls == Boolean.TYPE )
      {
        result = _ir.get_primitive(PrimitiveKind.pk_boolean);
      }
      else if( cls == Byte.TYPE )
      {
        // Use the OctetDef type for primitive bytes.
        result = _ir.get_primitive(PrimitiveKind.pk_octet);
      } 
      else if( cls == Character.TYPE )
      {
        if( _wide )
          result = _ir.get_primitive(PrimitiveKind.pk_wchar);
        else
          result = _ir.get_primitive(PrimitiveKind.pk_char);
      } 
      else if( cls == Short.TYPE )
      {
        result = _ir.get_primitive(PrimitiveKind.pk_short);
      } 
      else if( cls == Integer.TYPE )
      {
        result = _ir.get_primitive(PrimitiveKind.pk_long);
      }
      else if( cls == Long.TYPE )
      {
        result = _ir.get_primitive(PrimitiveKind.pk_longlong);
      }
      else if( cls == Float.TYPE )
      {
        result = _ir.get_primitive(PrimitiveKind.pk_float);
      }
      else if( cls == Double.TYPE )
      {
        result = _ir.get_primitive(PrimitiveKind.pk_double);
      }
      else if( cls == Void.TYPE )
      {
        result = _ir.get_primitive(PrimitiveKind.pk_void);
      }
      else
      {
        throw new INTERNAL("Invalid primtive class: " + cls);
      }
    }
    else if( cls.isArray() )
    {
      // this is recursive now so we need an alias within a particular scope
      
      IDLType type = javaToIdl(cls.getComponentType());
      // The alias name joins the element's tokens with '_', splitting on ':' and spaces. For
      // example, element ::a::P gives tokens a and P and the name sequence_of_a_P.
      String  alias   = "sequence_of";
      Contained c = ContainedHelper.narrow(type);
      String sub   = c == null ? type.type().toString() : c.absolute_name();
      
      StringTokenizer tok = new StringTokenizer(sub, ": ");
      while(tok.hasMoreTokens())
      {
        String str = tok.nextToken();
        if( str.length() == 0 ) continue;
        alias = alias + "_" + str;
      }

      message("Defining alias: "+alias);
      sub = alias;

      // Bound 0 means an unbounded sequence. It is created on every call and used only to build or
      // compare the alias.
      IDLType sequence = _ir.create_sequence(0, type);

      // so look for a similar alias in our current container
      Contained object = ((org.omg.CORBA.Container)_container).lookup(sub);
      // An existing alias is reused only if it aliases an equal sequence TypeCode; the same name
      // bound to anything else causes INTERNAL, after both TypeCodes are printed in verbose mode.
      if( object == null )
      {
        // Create an alias

        message("Creating alias for: " + cls + " == " +
                repId(_container, sub));
        result = ((org.omg.CORBA.Container)_container).create_alias(repId(_container, sub), sub, _version, sequence);
      }
      else if( object.def_kind() == DefinitionKind.dk_Alias &&
               AliasDefHelper.narrow(object).original_type_def().type().equal(sequence.type()) )
      {
        result = AliasDefHelper.narrow(object);
      }
      else
      {
        if( _verbose )
        {
          TypeCode t1 = sequence.type();
          TypeCode t2 = AliasDefHelper.narrow(object).original_type_def().type();

          System.out.println(t1);
          System.out.println(t2);
          System.out.println(t1.kind());
          System.out.println(t2.kind());
          System.out.println(t1.equal(t2));
        }
        throw new INTERNAL("Incompatible definition:" +
                               object.absolute_name());
      }
    }
    else
    {
        // Interfaces, structs, estructs and exceptions are all IDL types, so the result from
        // toIRObject narrows to IDLType.
        result = IDLTypeHelper.narrow(toIRObject(cls));
    }

    return result;
  }


  private void checkIdentifier(String name)
  {
    // Only the first character is checked, and an empty name would make charAt throw.
    char c = name.charAt(0);

    if( validIdentifierStart.indexOf(c) == -1 )
    {
      warn("Identifier: " + name +
           ".\nValid CORBA identifiers must start with a letter.", 1);
    }
  }

  private String repId(org.omg.CORBA.Container cont, String name)
  {
    checkIdentifier(name);

    Contained contained;
    org.omg.CORBA.Container container = cont;

    // if anything else than the Repository is our container
    // then we get a repo-id like : a/b/c etc
    while((contained = ContainedHelper.narrow(container)) != null)
    {
      name = contained.name()+"/"+name;
      container = contained.defined_in();
    }
    return "IDL:" + name + ":1.0";
  }

  // println a message
  private void message(Object msg)
  {
    if( _verbose )
      System.out.println(msg);
  }

  // parse a string into an array of substrings according to the seperators
  // given
  private String[] parseString(String string, String seperators)
  {
    // Consecutive separators collapse, so "a..b" yields {"a","b"}, and an empty string yields an
    // empty array.
    StringTokenizer tok = new StringTokenizer(string, seperators);
    
    String tokens[] = new String[tok.countTokens()];
    
    for(int i=0; i< tokens.length; i++)
      tokens[i] = tok.nextToken();
    
    return tokens;
  }

  // Find an existing container or create a new one of the given name
  private org.omg.CORBA.Container lookup_container(String[] names)
  {
    // Walks every name except the last as nested scopes from the repository, creating missing
    // modules; {"a","b","C"} returns ::a::b. An existing name that is not a container causes
    // INTERNAL.
    org.omg.CORBA.Container container = _ir;

    for(int i=0; i< names.length -1; i++)
    {
      // first look if there's an object defined with the given name
      // using the container
      Contained object = container.lookup(names[i]);
      
      if( object == null )
      {
        // object was not defined yet, create a module
        container = container.create_module(repId(container, names[i]), names[i], _version);
      }
      else
      {
        if( org.omg.CORBA.ContainerHelper.narrow(object) != null )
          container = org.omg.CORBA.ContainerHelper.narrow(object);
        else
          // name is already defined as not being a container
          throw new INTERNAL("The name \"" + 
				names[i] + 
				"\" does not correspond to a container");
      }
    }
    return container;
  }

  // cached classes of our predefined idl javatypes
  static Class anyClass		= null; 
  static Class typeCodeClass	= null; 
  static Class stringClass	= null; 
  static Class corbaObjectClass = null;
  static Class principalClass	= null; 
  /**
   * These caches are filled on first use by the ternary expressions and shared by all instances.
   */
  static Class runtimeExceptionClass = null;
  static Class userExceptionClass = null;
  static Class objectClass	= null;

  /**
   * NoClassDefFoundError is an Error, so it passes through parse's ClassNotFoundException handler
   * and is not caught there.
   */
  static Class loadClass(String className) 
  {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
