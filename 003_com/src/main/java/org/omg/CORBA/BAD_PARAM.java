package org.omg.CORBA;

/** This class is responsible for handling the BAD_PARAM exception
 * @see org.omg.CORBA.SystemException
 */
public class BAD_PARAM extends SystemException {
    
    /** Empty constructor */    
    public BAD_PARAM() {
        super (null, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /** Constructor with Minor code and Completion status set
     * @param m This is minor code
     * @param cs This is completion status code
     */
    public BAD_PARAM(int m, CompletionStatus cs) {
        super(null, m, cs);
    }
            
    /** Constructor with specify detail message
     * @param s this is detail message
     */
    public BAD_PARAM(String s) {
        super(s, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /**
     * Full form; the shorter constructors use null for a missing message, minor code 0 and
     * COMPLETED_MAYBE as status.
     */
    public BAD_PARAM(String s, int m, CompletionStatus cs) {
        super(s, m, cs);
    }
}
