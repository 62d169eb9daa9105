package org.omg.CORBA;

/** This class is responsible for handling the COMM_FAILURE exception
 * @see org.omg.CORBA.SystemException
 */
public class COMM_FAILURE extends SystemException {
    
    /** Empty constructor */    
    public COMM_FAILURE() {
        // With no details given, the minor code is 0 and the status is MAYBE, since nothing says
        // whether the call ran.
        super (null, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /** Constructor with Minor code and Completion status set
     * @param m This is minor code
     * @param cs This is completion status code
     */
    public COMM_FAILURE(int m, CompletionStatus cs) {
        super(null, m, cs);
    }
            
    /** Constructor with specify detail message
     * @param s this is detail message
     */
    public COMM_FAILURE(String s) {
        // A message alone keeps the same defaults: minor code 0 and status MAYBE.
        super(s, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    public COMM_FAILURE(String s, int m, CompletionStatus cs) {
        super(s, m, cs);
    }
}
