/*
 * Implements RepositoryManager on top of an interface repository. init creates the repository and
 * its driver object, and the read methods parse IDL into it inside a transaction. write_one and
 * write_all walk the repository with an IDL or Java traverser and collect the printed output into
 * a string. Factory makes instances ready on the BOA, and destroy deactivates the repository and
 * then the manager.
 */
package com.valrovio.vbroker.tools.ir;

import com.valrovio.vbroker.ir.RepositoryImpl;
import com.valrovio.vbroker.ir.Traversable;
import com.valrovio.vbroker.ir._VisitorImplBase;
import com.valrovio.vbroker.irtx.Repository;
import com.valrovio.vbroker.irtx.Resource;
import com.valrovio.vbroker.util.be.idl.IdlTraverser;
import com.valrovio.vbroker.util.be.java.JavaBaseTraverser;
import com.valrovio.vbroker.util.be.java.JavaTraverser;
import com.valrovio.vbroker.util.fe.idl.ASCII_UCodeESC_CharStream;
import com.valrovio.vbroker.util.fe.idl.IDLParser;
import com.valrovio.vbroker.util.fe.idl.ParseException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.PrintStream;

import org.omg.CORBA.BOA;
import org.omg.CORBA.Contained;
import org.omg.CORBA.Container;

public class Manager
    extends _RepositoryManagerImplBase
{
    // --------------------------------------------------------
    // constructors
    // --------------------------------------------------------

    Manager(BOA boa)
    {
        init(boa, null, null);
    }

    Manager(BOA boa, String repId, String path)
    {
        super(repId);
        init(boa, repId, path);
    }

    /**
     * create fills driver[0] with the implementation object beside the returned repository. doInit
     * then receives the path, which is null for a transient repository.
     */
    private void init(BOA boa, String repId, String path)
    {
	RepositoryImpl[] driver = new RepositoryImpl[1];
        _ir = RepositoryImpl.create(boa,this,repId,driver);
	_impl = driver[0];
	_impl.doInit(path);
    }

    // --------------------------------------------------------
    // RepositoryManager methods
    // --------------------------------------------------------

    public org.omg.CORBA.Object repository()
    {
        return _ir;
    }

    public RepositoryImpl impl()
    {
	return _impl;
    }

    public void read(String sourceName, InputStream in, boolean isURL)
        throws ReadException
    {
        // Parsing runs between begin and commit, so a successful parse is stored as one unit and a
        // failed one is handed to rollback.
        Resource r = (Resource) _ir;
        r.begin();
        try {
	    com.valrovio.vbroker.util.fe.idl.Manager.parse(_ir, sourceName, in, isURL);
            r.commit();
        } catch (ParseException ex) {
            // The place of the error is read before the rollback, which may parse the store again.
            ReadException failure = new ReadException(IDLParser.getFileName(),
				    ASCII_UCodeESC_CharStream.getLine(),
				    ex.getMessage());
            r.rollback();
            throw failure;
        }
    }

    public void read_text(String sourceName, String source, boolean isURL)
        throws ReadException
    {
	// Copies the low eight bits of each char, giving exactly one byte per char; for example, a
	// 10-char source gives 10 bytes.
	byte[] bytes = new byte[source.length()];
	source.getBytes(0, bytes.length, bytes, 0);
	InputStream in = new ByteArrayInputStream(bytes);
        read(sourceName, in, isURL);
    }

    public void read_file(String fname, boolean isURL)
        throws ReadException, FileNotFound
    {
	try {
	    // A missing file becomes the IDL FileNotFound exception, while parse errors still come out
	    // of read as ReadException.
	    InputStream in = new FileInputStream(fname);
	    read(fname, in, isURL);
	} catch (FileNotFoundException ex) {
	    throw new FileNotFound();
	}
    }

    public String write_all(Language lang)
    {
        try {
            // The root scope name makes write_one walk the whole repository, so DefinitionNotFound
            // cannot arise on that path and is mapped to INTERNAL.
            return write_one("::", lang);
        } catch (DefinitionNotFound ex) {
            throw new org.omg.CORBA.INTERNAL();
        }
    }

    public String write_one(String name, Language lang)
        throws DefinitionNotFound
    {
	// All traverser output goes into this in-memory buffer, which becomes the returned string.
	ByteArrayOutputStream sink = new ByteArrayOutputStream();
	PrintStream out = new PrintStream(sink);

        _VisitorImplBase visitor;

	// Only Idl and Java have traversers; Cpp, the one other value, reaches INTERNAL.
	switch (lang.value()) {
	case Language._Idl: {
	    visitor = new IdlTraverser(out);
	    break;
	}

	case Language._Java: {
	    JavaBaseTraverser traverser = new JavaTraverser();
	    traverser.output(out);
            traverser.comments(false);
	    traverser.minimal(true);

            visitor = traverser;
	    break;
	}

	default: {
	    throw new org.omg.CORBA.INTERNAL("Not supporting language: "
				   + lang);
	}
	}

	// The visitor must be a ready object before the repository visits it, and it is deactivated
	// again once output is complete.
	_boa().obj_is_ready(visitor);
        Contained c = null;

        // An empty name and "::" both select the whole repository; any other name must match one
        // definition, or DefinitionNotFound is thrown.
        if (!name.equals("") && !name.equals("::")) {
            // look up by repository id first, then by scoped name
            c = ((org.omg.CORBA.Repository) _ir).lookup_id(name);
            if (c == null) {
                c = ((Container) _ir).lookup(name);
            }
	    if (c == null) {
		throw new DefinitionNotFound();
	    }

            // A header block naming the definition is printed before its output.
            out.println("/*");
            out.println("     name:  " + c.name());
            out.println(" abs name:  " + c.absolute_name());
            out.println("   rep id:  " + c.id());
            out.println("  version:  " + c.version());
            out.println("*/");

            // the definitions it uses are not written with it, so they must not hold it back
            if (visitor instanceof IdlTraverser)
                ((IdlTraverser) visitor).dependencyCheck(false);
            else
                ((JavaBaseTraverser) visitor).dependencyCheck(false);
            ((com.valrovio.vbroker.ir.Contained) c).visit(visitor);
        } else {
            ((Traversable)_ir).traverse(visitor);
        }
	_boa().deactivate_obj(visitor);
	// Each byte becomes one char with a zero high byte, the reverse of the conversion in
	// read_text.
	return new String(sink.toByteArray(), 0);
    }

    public void destroy()
    {
        _boa().deactivate_obj(_ir);
        _boa().deactivate_obj(this);
    }

    // --------------------------------------------------------
    // member variables
    // --------------------------------------------------------
    Repository _ir;
    /**
     * Driver object returned by RepositoryImpl.create beside _ir, which impl hands out directly.
     */
    RepositoryImpl _impl;
}
