/*
 * Server-side skeleton for the interface repository's Container operations: a subclass implements
 * the abstract operations, and incoming requests are routed to them. _methods pairs each operation
 * name with an interface index and a method index. The instance _execute uses the interface index
 * to choose a dispatcher. Index 0 goes to the static Container dispatcher here, and index 1 goes
 * to the IRObject dispatcher in _IRObjectImplBase. The static dispatcher reads the arguments from
 * the input stream, calls the operation on the given object and writes its result through the
 * matching helper.
 */
package org.omg.CORBA;

public abstract class _ContainerImplBase extends org.omg.CORBA.portable.Skeleton implements org.omg.CORBA.Container
{
  protected org.omg.CORBA.Container _wrapper;

  /** Returns this as a CORBA Object, so this could be passed in 
  as parameter of CORBA methods. */
  public org.omg.CORBA.Container _this() 
  { 
    // Both dispatch paths in _execute pass this value as the target, so every operation runs on
    // this same skeleton object.
    return this; 
  }

  /** Create the skeleton with the given name of the interface implemented. */
  protected _ContainerImplBase(String interface_name)
  {
    super(interface_name);
  }

  public _ContainerImplBase()
  {
  }

  /** Get the array of repository ids implemented by this CORBA Object */
  public String[] _ids()
  {
    // The ids are listed with Container first and its base IRObject second.
    return __ids;
  }

  private static String[] __ids = {
    "IDL:omg.org/CORBA/Container:1.0",
    "IDL:omg.org/CORBA/IRObject:1.0"
  };

  /** Contains information linking local methods and their corresponding CORBA methods and interfaces.
  It is used to parse incoming requests and locate the appropriate method. */
  public org.omg.CORBA.portable.MethodPointer[] _methods() 
  { 
    // A new array is built on each call. The third number must match a case label in the
    // dispatcher chosen by the second number. For example, "contents" is (0,1), so it reaches case
    // 1 of the static Container _execute. "destroy" is (1,0), so it goes to the IRObject
    // dispatcher with method index 0. Renumbering one side without the other sends requests to the
    // wrong operation.
    return new org.omg.CORBA.portable.MethodPointer[] {
      new org.omg.CORBA.portable.MethodPointer("lookup",0,0),
      new org.omg.CORBA.portable.MethodPointer("contents",0,1),
      new org.omg.CORBA.portable.MethodPointer("lookup_name",0,2),
      new org.omg.CORBA.portable.MethodPointer("describe_contents",0,3),
      new org.omg.CORBA.portable.MethodPointer("create_module",0,4),
      new org.omg.CORBA.portable.MethodPointer("create_constant",0,5),
      new org.omg.CORBA.portable.MethodPointer("create_struct",0,6),
      new org.omg.CORBA.portable.MethodPointer("create_union",0,7),
      new org.omg.CORBA.portable.MethodPointer("create_enum",0,8),
      new org.omg.CORBA.portable.MethodPointer("create_alias",0,9),
      new org.omg.CORBA.portable.MethodPointer("create_exception",0,10),
      new org.omg.CORBA.portable.MethodPointer("create_interface",0,11),
      new org.omg.CORBA.portable.MethodPointer("destroy",1,0),
      new org.omg.CORBA.portable.MethodPointer("_get_def_kind",1,1)
    };
  }

  /** Call the method corresponding to the index.<br>
  Return true if the method is oneway and false otherwise. */
  public boolean _execute(org.omg.CORBA.portable.MethodPointer method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.OutputStream _output) 
  { 
    switch (method.interface_id) {
     // Interface index 0 covers the twelve Container operations handled by the static overload
     // below.
     case 0: return _execute(this._this(), method.method_id, _input, _output);

     // Interface index 1 is used only for destroy and _get_def_kind, which are handed to the
     // IRObject dispatcher with this object as the target.
     case 1: return org.omg.CORBA._IRObjectImplBase._execute(this._this(), method.method_id, _input, _output);
     // Any interface index other than 0 or 1 is rejected as a marshalling error.
     default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /** Call the method corresponding to the index.<br>
  The object passed as parameter must be the corresponding CORBA Object.<br>
  Return true if the method is oneway and false otherwise. */
  public static boolean _execute(org.omg.CORBA.Container that, int methodIndex, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.OutputStream _output) 
  { 
    // No case changes this flag, so every Container operation is answered with a reply.
    boolean isOneway = false;
    // Every path through the switch returns or throws on the first pass, so the loop body never
    // repeats.
    for (;;) {
      switch (methodIndex) {
      case 0: { // lookup
        // The result is written as a Contained reference through its helper, and the reply holds
        // nothing else.
        org.omg.CORBA.ContainedHelper.write(_output,that.lookup(_input.read_string()));
      break; }
      case 1: { // contents
        // Java evaluates arguments left to right, so the stream is read in parameter order: the
        // kind is read as a long, then the boolean. That order must match the order the caller
        // wrote the values.
        org.omg.CORBA.ContainedSeqHelper.write(_output,that.contents(org.omg.CORBA.DefinitionKind.from_int(_input.read_long()), _input.read_boolean()));
      break; }
      case 2: { // lookup_name
        // Four values are read in order: the search name, the level count, the kind as a long, and
        // the exclude flag.
        org.omg.CORBA.ContainedSeqHelper.write(_output,that.lookup_name(_input.read_string(), _input.read_long(), org.omg.CORBA.DefinitionKind.from_int(_input.read_long()), _input.read_boolean()));
      break; }
      case 3: { // describe_contents
        // The maximum count is read last, after the kind and the exclude flag, to match the
        // parameter order.
        org.omg.CORBA.ContainerPackage.DescriptionSeqHelper.write(_output,that.describe_contents(org.omg.CORBA.DefinitionKind.from_int(_input.read_long()), _input.read_boolean(), _input.read_long()));
      break; }
      case 4: { // create_module
        // Each create operation begins with three strings read in the order id, name, version.
        org.omg.CORBA.ModuleDefHelper.write(_output,that.create_module(_input.read_string(), _input.read_string(), _input.read_string()));
      break; }
      case 5: { // create_constant
        // After id, name and version come the constant's IDL type and then its value as an any.
        org.omg.CORBA.ConstantDefHelper.write(_output,that.create_constant(_input.read_string(), _input.read_string(), _input.read_string(), org.omg.CORBA.IDLTypeHelper.read(_input), _input.read_any()));
      break; }
      case 6: { // create_struct
        org.omg.CORBA.StructDefHelper.write(_output,that.create_struct(_input.read_string(), _input.read_string(), _input.read_string(), org.omg.CORBA.StructMemberSeqHelper.read(_input)));
      break; }
      case 7: { // create_union
        // The discriminator type is read before the member sequence, matching the parameter order.
        org.omg.CORBA.UnionDefHelper.write(_output,that.create_union(_input.read_string(), _input.read_string(), _input.read_string(), org.omg.CORBA.IDLTypeHelper.read(_input), org.omg.CORBA.UnionMemberSeqHelper.read(_input)));
      break; }
      case 8: { // create_enum
        org.omg.CORBA.EnumDefHelper.write(_output,that.create_enum(_input.read_string(), _input.read_string(), _input.read_string(), org.omg.CORBA.EnumMemberSeqHelper.read(_input)));
      break; }
      case 9: { // create_alias
        org.omg.CORBA.AliasDefHelper.write(_output,that.create_alias(_input.read_string(), _input.read_string(), _input.read_string(), org.omg.CORBA.IDLTypeHelper.read(_input)));
      break; }
      case 10: { // create_exception
        org.omg.CORBA.ExceptionDefHelper.write(_output,that.create_exception(_input.read_string(), _input.read_string(), _input.read_string(), org.omg.CORBA.StructMemberSeqHelper.read(_input)));
      break; }
      case 11: { // create_interface
        // The base interfaces arrive as a sequence read by its helper after the three strings.
        org.omg.CORBA.InterfaceDefHelper.write(_output,that.create_interface(_input.read_string(), _input.read_string(), _input.read_string(), org.omg.CORBA.InterfaceDefSeqHelper.read(_input)));
      break; }
      // A method index outside 0 to 11 is rejected as a marshalling error.
      default: throw new org.omg.CORBA.MARSHAL();
      }
      return isOneway;
    }
  }

  // Type-specific CORBA::Object operations
  public abstract org.omg.CORBA.Contained lookup (String search_name);
  public abstract org.omg.CORBA.Contained[] contents (org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited);
  public abstract org.omg.CORBA.Contained[] lookup_name (String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited);
  public abstract org.omg.CORBA.ContainerPackage.Description[] describe_contents (org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs);
  public abstract org.omg.CORBA.ModuleDef create_module (String id, String name, String version);
  public abstract org.omg.CORBA.ConstantDef create_constant (String id, String name, String version, org.omg.CORBA.IDLType type, org.omg.CORBA.Any value);
  public abstract org.omg.CORBA.StructDef create_struct (String id, String name, String version, org.omg.CORBA.StructMember[] members);
  public abstract org.omg.CORBA.UnionDef create_union (String id, String name, String version, org.omg.CORBA.IDLType discriminator_type, org.omg.CORBA.UnionMember[] members);
  public abstract org.omg.CORBA.EnumDef create_enum (String id, String name, String version, String[] members);
  public abstract org.omg.CORBA.AliasDef create_alias (String id, String name, String version, org.omg.CORBA.IDLType type);
  public abstract org.omg.CORBA.ExceptionDef create_exception (String id, String name, String version, org.omg.CORBA.StructMember[] members);
  public abstract org.omg.CORBA.InterfaceDef create_interface (String id, String name, String version, org.omg.CORBA.InterfaceDef[] base_interfaces);
  /**
   * def_kind and destroy are the IRObject operations, listed in _methods with interface index 1.
   */
  public abstract org.omg.CORBA.DefinitionKind def_kind();
  public abstract void destroy();

} // class _ContainerImplBase
