package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;

/**
 * Interface definition: UnionDef.
 * <p>
 * Describes an IDL union statement.
 * @see org.omg.CORBA.UnionDef for more details.
 */
public abstract class _sk_UnionDef
  extends org.omg.CORBA.portable.Skeleton
  implements org.omg.CORBA.UnionDef
{
  /**
   * Creates a named skeleton.
   */
  protected _sk_UnionDef(String name)
    {
      // The name is handed unchanged to Skeleton; this class adds no state of its own.
      super(name);
    }
  
  /**
   * Creates an unnamed skeleton.
   */
  protected _sk_UnionDef()
    {
      // Same as the named constructor with a null name.
      super(null);
    }

  /**
   * Return all RepositoryIDs that this object can respond to,
   * according to the CORBA specifications.
   */
  public String[] _ids()
    {
      // The shared static array is returned itself, so writes into it affect every instance.
      return __ids;
    }

  /** All RepositoryIDs, that this function can respond to. */
  private static String __ids[] =
    {
      "IDL:omg.org/CORBA/UnionDef:1.0",
      "IDL:omg.org/CORBA/TypedefDef:1.0",
      "IDL:omg.org/CORBA/Contained:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0",
      "IDL:omg.org/CORBA/IDLType:1.0",
    };

  /**
   * Return the methods that can be invoked on this object. This is used
   * by the Skeleton class to invoke the correct method.
   * @return The methods, accessible through this skeleton.
   */
  public org.omg.CORBA.portable.MethodPointer[] _methods()
    {
      // Entries are operation name, interface index, method index. Index 0 is UnionDef's own
      // attributes, 1 is TypedefDef, 2 Contained, 3 IRObject and 4 IDLType. TypedefDef has no
      // entries because it declares nothing. The indexes must match the cases in both _execute
      // methods.
      org.omg.CORBA.portable.MethodPointer methods[] = 
      {
        new org.omg.CORBA.portable.MethodPointer("_get_discriminator_type", 0, 0),
        new org.omg.CORBA.portable.MethodPointer("_set_discriminator_type_def", 0, 1),
        new org.omg.CORBA.portable.MethodPointer("_get_discriminator_type_def", 0, 2),
        new org.omg.CORBA.portable.MethodPointer("_set_members", 0, 3),
        new org.omg.CORBA.portable.MethodPointer("_get_members", 0, 4),
        new org.omg.CORBA.portable.MethodPointer("describe", 2, 0),
        new org.omg.CORBA.portable.MethodPointer("move", 2, 1),
        new org.omg.CORBA.portable.MethodPointer("visit", 2, 2),
        new org.omg.CORBA.portable.MethodPointer("_set_id", 2, 3),
        new org.omg.CORBA.portable.MethodPointer("_get_id", 2, 4),
        new org.omg.CORBA.portable.MethodPointer("_set_name", 2, 5),
        new org.omg.CORBA.portable.MethodPointer("_get_name", 2, 6),
        new org.omg.CORBA.portable.MethodPointer("_set_version", 2, 7),
        new org.omg.CORBA.portable.MethodPointer("_get_version", 2, 8),
        new org.omg.CORBA.portable.MethodPointer("_get_defined_in", 2, 9),
        new org.omg.CORBA.portable.MethodPointer("_get_absolute_name", 2, 10),
        new org.omg.CORBA.portable.MethodPointer("_get_containing_repository", 2, 11),
        new org.omg.CORBA.portable.MethodPointer("destroy", 3, 0),
        new org.omg.CORBA.portable.MethodPointer("_get_def_kind", 3, 1),
        new org.omg.CORBA.portable.MethodPointer("_set_comment", 3, 2),
        new org.omg.CORBA.portable.MethodPointer("_get_comment", 3, 3),
        new org.omg.CORBA.portable.MethodPointer("_set_file_name", 3, 4),
        new org.omg.CORBA.portable.MethodPointer("_get_file_name", 3, 5),
        new org.omg.CORBA.portable.MethodPointer("_get_type", 4, 0),
      };
      // A new array is built on every call, so callers may change it.
      return methods;
    }

  /**
   * Execute the method, identified by the given method pointer on this
   * object.
   */
  public boolean _execute(org.omg.CORBA.portable.MethodPointer method,
                          InputStream input,
                          org.omg.CORBA.portable.OutputStream output)
    {
      // Routes by interface index to the static dispatcher of the interface that declares the
      // operation. Each case must agree with the indexes used in _methods.
      switch (method.interface_id)
        {
          case 0:
            return _execute(this, method.method_id, input, output);
          case 1:
            // No method pointer uses index 1, and TypedefDef's dispatcher rejects every index
            // anyway. The case keeps the numbering in line with __ids.
            return _sk_TypedefDef._execute(this, method.method_id, input, output);
          case 2:
            return _sk_Contained._execute(this, method.method_id, input, output);
          case 3:
            return _sk_IRObject._execute(this, method.method_id, input, output);
          case 4:
            return _sk_IDLType._execute(this, method.method_id, input, output);
          default:
            // An unknown interface index is reported as a marshalling error.
            throw new org.omg.CORBA.MARSHAL();
        }
    }

  /**
   * Execute the interface method on this object.
   * This is called from the _execute/3 method found in implementations
   * of this interface, as well as from the _execute method of
   * derived interface skeleton classes.
   */
  public static boolean _execute(org.omg.CORBA.UnionDef _self,
                          int _method_id, InputStream _input,
                          org.omg.CORBA.portable.OutputStream _output)
    {
      // The method indexes follow the interface-0 entries of _methods: 0 is
      // _get_discriminator_type, 4 is _get_members.
      switch (_method_id)
        {
          case 0:
          {
            // Run the operation and write the returned parameters.
            org.omg.CORBA.TypeCode _result;
            // discriminator_type is read-only, so it has a getter case but no setter case.
            _result = _self.discriminator_type();
            _output.write_TypeCode(_result);
            break;
          }
          case 1:
          {
            // Read the input parameters.
            org.omg.CORBA.IDLType discriminator_type_def;
            // The argument must be fully read from the request before the implementation runs.
            discriminator_type_def = IDLTypeHelper.read(_input);
            // Run the operation. There are no output parameters.
            _self.discriminator_type_def(discriminator_type_def);
            break;
          }
          case 2:
          {
            // Run the operation and write the returned parameters.
            org.omg.CORBA.IDLType _result;
            _result = _self.discriminator_type_def();
            // The result is written to the reply stream, which the skeleton sends back.
            IDLTypeHelper.write(_output, _result);
            break;
          }
          case 3:
          {
            // Read the input parameters.
            org.omg.CORBA.UnionMember[] members;
            // The whole member sequence is decoded before members is called, so a malformed stream
            // fails before any state changes.
            members = UnionMemberSeqHelper.read(_input);
            // Run the operation. There are no output parameters.
            _self.members(members);
            break;
          }
          case 4:
          {
            // Run the operation and write the returned parameters.
            org.omg.CORBA.UnionMember[] _result;
            _result = _self.members();
            UnionMemberSeqHelper.write(_output, _result);
            break;
          }
          default:
            // Any index past 4 is rejected as a marshalling error.
            throw new org.omg.CORBA.MARSHAL();
        }
      // Every handled case returns false. The boolean carries no per-operation result.
      return false;
    }

  /**
   * Implementation of the UnionDef.discriminator_type method.
   */
  public abstract org.omg.CORBA.TypeCode
    discriminator_type();

  /**
   * Implementation of the UnionDef.discriminator_type_def method.
   */
  public abstract void
    discriminator_type_def(org.omg.CORBA.IDLType arg1);

  /**
   * Implementation of the UnionDef.discriminator_type_def method.
   */
  public abstract org.omg.CORBA.IDLType
    discriminator_type_def();

  /**
   * Implementation of the UnionDef.members method.
   */
  public abstract void
    members(org.omg.CORBA.UnionMember[] arg1);

  /**
   * Implementation of the UnionDef.members method.
   */
  public abstract org.omg.CORBA.UnionMember[]
    members();

  /**
   * Implementation of the Contained.id method.
   */
  public abstract void
    id(String arg1);

  /**
   * Implementation of the Contained.id method.
   */
  public abstract String
    id();

  /**
   * Implementation of the Contained.name method.
   */
  public abstract void
    name(String arg1);

  /**
   * Implementation of the Contained.name method.
   */
  public abstract String
    name();

  /**
   * Implementation of the Contained.version method.
   */
  public abstract void
    version(VersionSpec arg1);

  /**
   * Implementation of the Contained.version method.
   */
  public abstract VersionSpec
    version();

  /**
   * Implementation of the Contained.defined_in method.
   */
  public abstract org.omg.CORBA.Container
    defined_in();

  /**
   * Implementation of the Contained.absolute_name method.
   */
  public abstract String
    absolute_name();

  /**
   * Implementation of the Contained.containing_repository method.
   */
  public abstract org.omg.CORBA.Repository
    containing_repository();

  /**
   * Implementation of the Contained.describe method.
   */
  public abstract org.omg.CORBA.ContainedPackage.Description
    describe();

  /**
   * Implementation of the Contained.move method.
   */
  public abstract void
    move(org.omg.CORBA.Container arg1, String arg2, 
                         VersionSpec arg3);

  /**
   * Implementation of the Contained.visit method.
   */
  public abstract void
    visit(Object arg1);

  /**
   * Implementation of the IRObject.def_kind method.
   */
  public abstract DefinitionKind
    def_kind();

  /**
   * Implementation of the IRObject.comment method.
   */
  public abstract void
    comment(String arg1);

  /**
   * Implementation of the IRObject.comment method.
   */
  public abstract String
    comment();

  /**
   * Implementation of the IRObject.file_name method.
   */
  public abstract void
    file_name(String arg1);

  /**
   * Implementation of the IRObject.file_name method.
   */
  public abstract String
    file_name();

  /**
   * Implementation of the IRObject.destroy method.
   */
  public abstract void
    destroy();

  /**
   * Implementation of the IDLType.type method.
   */
  public abstract TypeCode
    type();
}
