package org.omg.CORBA;

/** This class is responsible for handling the UNKNOWN exception
 * @see org.omg.CORBA.SystemException
 */
public class UNKNOWN extends SystemException {
    
    /** Empty constructor */    
    public UNKNOWN() {
        // There is no message and no minor code. COMPLETED_MAYBE records that it is not known
        // whether the operation ran.
        super (null, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /** Constructor with Minor code and Completion status set
     * @param m This is minor code
     * @param cs This is completion status code
     */
    public UNKNOWN(int m, CompletionStatus cs) {
        super(null, m, cs);
    }
            
    /** Constructor with specify detail message
     * @param s this is detail message
     */
    public UNKNOWN(String s) {
        super(s, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    public UNKNOWN(String s, int m, CompletionStatus cs) {
        super(s, m, cs);
    }
}
