package org.omg.CORBA;

/** This class is responsible for handling the OBJECT_NOT_EXIST exception
 * @see org.omg.CORBA.SystemException
 */
public class OBJECT_NOT_EXIST extends SystemException {
    
    /** Empty constructor */    
    public OBJECT_NOT_EXIST() {
        // Defaults to minor code 0 and COMPLETED_MAYBE, because the caller gave no completion
        // status to say whether the call ran.
        super (null, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /** Constructor with Minor code and Completion status set
     * @param m This is minor code
     * @param cs This is completion status code
     */
    public OBJECT_NOT_EXIST(int m, CompletionStatus cs) {
        super(null, m, cs);
    }
            
    /** Constructor with specify detail message
     * @param s this is detail message
     */
    public OBJECT_NOT_EXIST(String s) {
        super(s, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    public OBJECT_NOT_EXIST(String s, int m, CompletionStatus cs) {
        super(s, m, cs);
    }
}
