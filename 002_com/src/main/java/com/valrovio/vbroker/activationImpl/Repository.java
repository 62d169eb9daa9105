/*
 * Stores the daemon's implementation definitions in a single file. The file is a GIOP stream
 * holding a long count followed by that many CreationImplDef records. ReadImpls decodes the whole
 * file into a Vector. UpdateRepository writes a complete replacement to a .tmp file and renames it
 * over the repository, so every update rewrites all entries. A missing file reads as empty, and
 * IOException or ArrayIndexOutOfBoundsException becomes INTERNAL.
 */
package com.valrovio.vbroker.activationImpl;

import com.valrovio.vbroker.extension.CreationImplDef;
import com.valrovio.vbroker.extension.CreationImplDefHelper;
import com.valrovio.vbroker.orb.GiopOutputStream;
import com.valrovio.vbroker.orb.ORB;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.portable.InputStream;

class Repository {
    
    private java.io.File _rep_file;
    private java.io.File _backup_file;
    private ORB _orb;
    private boolean _verbose;
    
    /**
     * Both paths lie in adm; for example, adm "/x" and repname "impl_rep" give "/x/impl_rep" and
     * "/x/impl_rep.tmp". NO_PERMISSION is thrown unless adm is an existing directory that is both
     * readable and writable.
     */
    Repository(ORB orb, boolean verbose, String adm, String repname){
        this._rep_file = new File(adm,repname);
        this._backup_file = new File(adm,repname+".tmp");

        File dir = new File(adm);
        if ( dir.isDirectory() && 
        	 dir.canWrite() && 
             dir.canRead() ) 
            {
            this._orb = orb;
            this._verbose = verbose;
            return;
        }
        throw new NO_PERMISSION("OAD needs read/write permission for directory ["+adm+"]");
        
    }
    
    /*
      Read the repository from file and return all implementations
      stored
      in a vector. If the file does not exist an empty vector is
      returned.
      */
    Vector /*CreationImplDef*/ ReadImpls(){
        
         Vector impl_repository;
         /* Read in registered implementation definitions */
         try{
             FileInputStream rep_file = new FileInputStream(_rep_file);
             // The whole file is read into one buffer sized from available() and then decoded from
             // memory.
             byte buffer[] = new byte[rep_file.available()];
             rep_file.read(buffer);
	     rep_file.close();
             InputStream input = _orb.newGiopInputStream(buffer);
             if (_verbose) System.out.println("Repository: Read "+buffer.length+" bytes");
             // The first value is the record count. Reading records past the end of the buffer
             // surfaces as ArrayIndexOutOfBoundsException, which is mapped to INTERNAL below.
             int number = input.read_long();
             if (_verbose) System.out.println("Repository: Contains "+number+" impldefs");
             impl_repository = new Vector(number);
             
             for(int i=0; i<number; i++){
                 CreationImplDef impl = CreationImplDefHelper.read(input);
                 if (_verbose) System.out.println("Repository: Adding impl #"+(i+1)+"="+OADaccessor.PrintImpl(impl));
                 impl_repository.addElement(impl);
             }
             return impl_repository;
         }catch(FileNotFoundException notfound){
             // A missing file is not an error: it yields an empty repository.
             System.out.println("File \""+ _rep_file + "\" does not exist");
             return new Vector(0);
         }catch(IOException invalid){
             if(this._verbose){
		 System.out.println("File \"" + _rep_file +"\" is not a valid implementation repository.\n"+
				    "(Be sure to convert VisiCpp2.0 impl_rep files using 'oad_upd')");
             }
            throw new INTERNAL(invalid.toString());
         }catch(java.lang.ArrayIndexOutOfBoundsException oob){
             throw new INTERNAL(oob.toString());
         }//else throw system exceptions
    }

    /*
      Update the repository that is passed to this method.
      */
    void UpdateRepository(Vector impls){
        try{
            // Writes the count and then each definition in Vector order, which is the layout
            // ReadImpls expects.
            GiopOutputStream output = _orb.newGiopOutputStream();
            output.write_long(impls.size());
            for (int i=0; i<impls.size(); i++){
                CreationImplDef impl = 
		    (CreationImplDef)impls.elementAt(i);
                CreationImplDefHelper.write(output,impl);
            }
            
            // write the new contents to impl_rep.tmp
            FileOutputStream out = new FileOutputStream(_backup_file);
            out.write(output.toByteArray());
	    out.close();

	    // Workaround for bug #4017593 in JDK 1.1.x
	    if(_orb.getBoolean("JDKrenameBug") && _rep_file.exists()){
		if(!_rep_file.delete()){
		    System.out.println("Workaround for JDK1.1 bug #4017593 failed:");
		    System.out.println("File \""+_rep_file+
				       "\" exists but could not be deleted.");
		    System.out.println("This file must be deleted for subsequent rename to succeed.");
		}
	    }

	    // Rename the impl_rep.tmp file to impl_rep
            if(!_backup_file.renameTo(_rep_file)){
                // If the rename fails, the new contents stay in the .tmp file and BAD_PARAM is
                // raised to the caller.
                System.out.println("Could not create repository file \""+
                                   _rep_file+"\".  Backup is"+
                                   " stored in file \""+_backup_file+"\"");
                throw new BAD_PARAM("Could not create "+
                                    "repository file \""+
                                    _rep_file+"\"");
            }


        }catch(IOException e){
	    if(this._verbose){
		System.out.println("Exception during update of repository file \"" +
				   _rep_file+"\":"+e);
	    }
            // An I/O failure while writing is reported as INTERNAL, with the message printed first
            // in verbose mode.
            throw new INTERNAL(e.toString());
        }catch(java.lang.ArrayIndexOutOfBoundsException oob){
            throw new INTERNAL(oob.toString());
        }
    }

}
