package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Skeleton;

/**
 * The implemented IDL interface OperationDef.
 *
 */
public abstract class _OperationDefImplBase
  extends Skeleton
  implements OperationDef
{
  /**
   * Set by no code in this class; _this() returns the servant itself, not this field.
   */
  protected OperationDef _wrapper;

  /**
   * Get this object, relatively to the extended IDL predefined class.
   */
  public org.omg.CORBA.OperationDef _this()
  {
    // this is handed to the Contained and IRObject static handlers as well as to the one below.
    return this;
  }

  /**
   * Create the object with the given identifier.
   */
  protected _OperationDefImplBase(String __id)
  {
    super(__id);
  }

  /**
   * Create the object.
   */
  public _OperationDefImplBase()
  {
  }

  /**
   * Return the OMG supported identity array.
   * 
   */
  public String[] _ids()
  {
    // Returns the shared static array itself, not a copy.
    return __ids;
  }
  
  /**
   * Entry order follows interface_id: index 0 is OperationDef, 1 Contained and 2 IRObject. These
   * numbers are local to this skeleton, so Contained is 1 here, not 3 as in the Container-based
   * skeletons.
   */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/OperationDef:1.0",
      "IDL:omg.org/CORBA/Contained:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0"};

  /**
   * Get the method invocation table.
   */
  public MethodPointer[] _methods()
    {
      // Offsets 0 to 10 of interface 0 cover the OperationDef attributes. result has only a
      // getter, so result_def takes offsets 1 and 2. In each pair that follows, the setter comes
      // before the getter.
      return new MethodPointer[] {
        new MethodPointer("_get_result", 0, 0),
        new MethodPointer("_set_result_def", 0, 1),
        new MethodPointer("_get_result_def", 0, 2),
        new MethodPointer("_set_params", 0, 3),
        new MethodPointer("_get_params", 0, 4),
        new MethodPointer("_set_mode", 0, 5),
        new MethodPointer("_get_mode", 0, 6),
        new MethodPointer("_set_contexts", 0, 7),
        new MethodPointer("_get_contexts", 0, 8),
        new MethodPointer("_set_exceptions", 0, 9),
        new MethodPointer("_get_exceptions", 0, 10),
        new MethodPointer("describe", 1, 0),
        new MethodPointer("move", 1, 1),
        new MethodPointer("_set_id", 1, 2),
        new MethodPointer("_get_id", 1, 3),
        new MethodPointer("_set_name", 1, 4),
        new MethodPointer("_get_name", 1, 5),
        new MethodPointer("_set_version", 1, 6),
        new MethodPointer("_get_version", 1, 7),
        new MethodPointer("_get_defined_in", 1, 8),
        new MethodPointer("_get_absolute_name", 1, 9),
        new MethodPointer("_get_containing_repository", 1, 10),
        new MethodPointer("destroy", 2, 0),
        new MethodPointer("_get_def_kind", 2, 1)
      };
    }

  /**
   * Common method to get the interface from all the inherited ones.
   */
  public boolean _execute(MethodPointer method, InputStream input,
                          OutputStream output)
  {
    // Case 1 is Contained here, not Container. Copying the dispatch from another skeleton without
    // renumbering would misroute calls. An unknown interface_id raises MARSHAL.
    switch (method.interface_id)
    {
      case 0: return _execute(_this(), method.method_id, input, output);
      case 1: return _ContainedImplBase._execute(_this(), method.method_id, input, output);
      case 2: return _IRObjectImplBase._execute(_this(), method.method_id, input, output);
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Method to execute this interface only.
   */
  public static boolean _execute(OperationDef obj, int offset,
                          InputStream input, OutputStream output)
  {
    // offset is the method_id from the table. Odd offsets from 1 to 9 are setters that read and
    // write nothing back. Even offsets are getters that only write. Every handled case returns
    // false.
    switch (offset)
    {
      case 0: //result
        {
          // result is read-only: the TypeCode is written directly and nothing is read from input.
          output.write_TypeCode(obj.result());
          return false;
        }
      case 1: //result_def
        {
          IDLType val = IDLTypeHelper.read(input);
          obj.result_def(val);
          return false;
        }
      case 2: //result_def
        {
          IDLTypeHelper.write(output, obj.result_def());
          return false;
        }
      case 3: //params
        {
          ParameterDescription[] val = ParDescriptionSeqHelper.read(input);
          obj.params(val);
          return false;
        }
      case 4: //params
        {
          ParDescriptionSeqHelper.write(output, obj.params());
          return false;
        }
      case 5: //mode
        {
          // The mode arrives as a long and is converted by from_int. The getter at offset 6 sends
          // value() back the same way, so both directions use the same numbering.
          OperationMode val = OperationMode.from_int(input.read_long());
          obj.mode(val);
          return false;
        }
      case 6: //mode
        {
          output.write_long(obj.mode().value());
          return false;
        }
      case 7: //contexts
        {
          String[] val = ContextIdSeqHelper.read(input);
          obj.contexts(val);
          return false;
        }
      case 8: //contexts
        {
          ContextIdSeqHelper.write(output, obj.contexts());
          return false;
        }
      case 9: //exceptions
        {
          // The whole sequence replaces the exceptions attribute in one call.
          ExceptionDef[] val = ExceptionDefSeqHelper.read(input);
          obj.exceptions(val);
          return false;
        }
      case 10: //exceptions
        {
          ExceptionDefSeqHelper.write(output, obj.exceptions());
          return false;
        }
      default: throw new org.omg.CORBA.MARSHAL();
    }
  }

  /**
   * Accessor method for the IDL attribute named result.
   */
  public abstract TypeCode result();

  /**
   * Accessor method for the IDL attribute named result_def.
   */
  public abstract void result_def(IDLType val);

  /**
   * Accessor method for the IDL attribute named result_def.
   */
  public abstract IDLType result_def();

  /**
   * Accessor method for the IDL attribute named params.
   */
  public abstract void params(ParameterDescription[] val);

  /**
   * Accessor method for the IDL attribute named params.
   */
  public abstract ParameterDescription[] params();

  /**
   * Accessor method for the IDL attribute named mode.
   */
  public abstract void mode(OperationMode val);

  /**
   * Accessor method for the IDL attribute named mode.
   */
  public abstract OperationMode mode();

  /**
   * Accessor method for the IDL attribute named contexts.
   */
  public abstract void contexts(String[] val);

  /**
   * Accessor method for the IDL attribute named contexts.
   */
  public abstract String[] contexts();

  /**
   * Accessor method for the IDL attribute named exceptions.
   */
  public abstract void exceptions(ExceptionDef[] val);

  /**
   * Accessor method for the IDL attribute named exceptions.
   */
  public abstract ExceptionDef[] exceptions();

  /**
   * Accessor method for the IDL attribute named id.
   */
  public abstract void id(String val);

  /**
   * Accessor method for the IDL attribute named id.
   */
  public abstract String id();

  /**
   * Accessor method for the IDL attribute named name.
   */
  public abstract void name(String val);

  /**
   * Accessor method for the IDL attribute named name.
   */
  public abstract String name();

  /**
   * Accessor method for the IDL attribute named version.
   */
  public abstract void version(String val);

  /**
   * Accessor method for the IDL attribute named version.
   */
  public abstract String version();

  /**
   * Accessor method for the IDL attribute named defined_in.
   */
  public abstract Container defined_in();

  /**
   * Accessor method for the IDL attribute named absolute_name.
   */
  public abstract String absolute_name();

  /**
   * Accessor method for the IDL attribute named containing_repository.
   */
  public abstract Repository containing_repository();

  /**
   * Implementation of the IDL operation describe.
   */
  public abstract Description describe();

  /**
   * Implementation of the IDL operation move.
   */
  public abstract void move(Container new_container, String new_name, String new_version);

  /**
   * Accessor method for the IDL attribute named def_kind.
   */
  public abstract org.omg.CORBA.DefinitionKind def_kind();

  /**
   * Implementation of the IDL operation destroy.
   */
  public abstract void destroy();
}
