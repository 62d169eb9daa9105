/*
 * Client-side stub for the Contained interface, inheriting IRObject operations from _st_IRObject.
 * Every method follows the same path: _request opens an output stream for a named operation,
 * arguments are marshalled into it, _invoke sends it and returns the reply stream, and the result
 * is read back with the matching helper or primitive reader. When a TRANSIENT exception escapes,
 * the method calls itself with the same arguments, so the whole request is rebuilt and sent again.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.portable.InputStream;

/**
 * Interface definition: Contained.
 * <p>
 * Interface for objects which are contained within a Container.
 * @see org.omg.CORBA.Contained for more details.
 */
public class _st_Contained extends org.omg.CORBA._st_IRObject implements Contained
{
  /**
   * Return all RepositoryIDs that this object can respond to,
   * according to the CORBA specifications.
   */
  public String[] _ids()
    {
      // The shared static array itself is returned, so writing into it changes the IDs that every
      // instance reports.
      return __ids;
    }

  /** All RepositoryIDs, that this function can respond to. */
  private static String[] __ids =
    {
      "IDL:omg.org/CORBA/Contained:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0",
    };

  /**
   * Implementation of the Contained.describe method.
   */
  public org.omg.CORBA.ContainedPackage.Description
    describe()
    {
      try
        {
          // The operation name must match a name the server skeleton lists; _sk_TypedefDef, for
          // example, maps "describe" to interface 1, method 0.
          org.omg.CORBA.portable.OutputStream _output = _request("describe", true);
          InputStream _input = _invoke(_output, null);
          // DescriptionHelper decodes the reply in the layout the server's writer produced.
          org.omg.CORBA.ContainedPackage.Description _result = DescriptionHelper.read(_input);
          return _result;
        }
      catch (TRANSIENT exc)
        {
          // A retry builds a new output stream rather than reusing the one from the failed
          // attempt.
          return describe();
        }
    }

  /**
   * Implementation of the Contained.move method.
   */
  public void
    move(org.omg.CORBA.Container arg1, String arg2, 
                     VersionSpec arg3)
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("move", true);
          // Arguments are written as container, then name, then version, and the server must read
          // them in that order, so move(c, "x", v) puts c, "x" and v on the wire in that sequence.
          ContainerHelper.write(_output, arg1);
          _output.write_string(arg2);
          VersionSpecHelper.write(_output, arg3);
          _invoke(_output, null);
        }
      catch (TRANSIENT exc)
        {
          move(arg1, arg2, arg3);
        }
    }

  /**
   * Implementation of the Contained.visit method.
   */
  public void
    visit(Object arg1)
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("visit", true);
          // write_Object sends an object reference, not the object's state.
          _output.write_Object(arg1);
          _invoke(_output, null);
        }
      catch (TRANSIENT exc)
        {
          visit(arg1);
        }
    }

  /**
   * Implementation of the Contained.id method.
   */
  public void
    id(String arg1)
    {
      try
        {
          // Attribute setters use a "_set_" prefix and getters use "_get_", matching the pairs in
          // the skeletons' method tables.
          org.omg.CORBA.portable.OutputStream _output = _request("_set_id", true);
          _output.write_string(arg1);
          _invoke(_output, null);
        }
      catch (TRANSIENT exc)
        {
          id(arg1);
        }
    }

  /**
   * Implementation of the Contained.id method.
   */
  public String
    id()
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_get_id", true);
          // The reply stream carries only the returned string, so one read_string consumes it
          // fully.
          InputStream _input = _invoke(_output, null);
          String _result = _input.read_string();
          return _result;
        }
      catch (TRANSIENT exc)
        {
          return id();
        }
    }

  /**
   * Implementation of the Contained.name method.
   */
  public void
    name(String arg1)
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_set_name", true);
          _output.write_string(arg1);
          _invoke(_output, null);
        }
      catch (TRANSIENT exc)
        {
          name(arg1);
        }
    }

  /**
   * Implementation of the Contained.name method.
   */
  public String
    name()
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_get_name", true);
          InputStream _input = _invoke(_output, null);
          String _result = _input.read_string();
          return _result;
        }
      catch (TRANSIENT exc)
        {
          return name();
        }
    }

  /**
   * Implementation of the Contained.version method.
   */
  public void
    version(VersionSpec arg1)
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_set_version", true);
          // The same VersionSpecHelper is used for writing here and for reading in version(), so
          // both directions share one encoding.
          VersionSpecHelper.write(_output, arg1);
          _invoke(_output, null);
        }
      catch (TRANSIENT exc)
        {
          version(arg1);
        }
    }

  /**
   * Implementation of the Contained.version method.
   */
  public VersionSpec
    version()
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_get_version", true);
          InputStream _input = _invoke(_output, null);
          // The value is decoded with VersionSpecHelper, the same encoding version(VersionSpec)
          // writes.
          VersionSpec _result = VersionSpecHelper.read(_input);
          return _result;
        }
      catch (TRANSIENT exc)
        {
          return version();
        }
    }

  /**
   * Implementation of the Contained.defined_in method.
   */
  public org.omg.CORBA.Container
    defined_in()
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_get_defined_in", true);
          InputStream _input = _invoke(_output, null);
          // ContainerHelper.read turns the reply into a Container reference.
          org.omg.CORBA.Container _result = ContainerHelper.read(_input);
          return _result;
        }
      catch (TRANSIENT exc)
        {
          return defined_in();
        }
    }

  /**
   * Implementation of the Contained.absolute_name method.
   */
  public String
    absolute_name()
    {
      try
        {
          // absolute_name, like defined_in and containing_repository, has only a "_get_"
          // operation; the stub offers no setter for it.
          org.omg.CORBA.portable.OutputStream _output = _request("_get_absolute_name", true);
          InputStream _input = _invoke(_output, null);
          String _result = _input.read_string();
          return _result;
        }
      catch (TRANSIENT exc)
        {
          return absolute_name();
        }
    }

  /**
   * Implementation of the Contained.containing_repository method.
   */
  public org.omg.CORBA.Repository
    containing_repository()
    {
      try
        {
          org.omg.CORBA.portable.OutputStream _output = _request("_get_containing_repository", true);
          InputStream _input = _invoke(_output, null);
          // RepositoryHelper.read decodes the reply as a Repository reference.
          org.omg.CORBA.Repository _result = RepositoryHelper.read(_input);
          return _result;
        }
      catch (TRANSIENT exc)
        {
          return containing_repository();
        }
    }
}
