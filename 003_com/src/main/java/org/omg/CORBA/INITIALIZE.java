package org.omg.CORBA;

/** This class is responsible for handling the INITIALIZE exception
 * @see org.omg.CORBA.SystemException
 */
public class INITIALIZE extends SystemException {
    
    /** Empty constructor */    
    public INITIALIZE() {
        // With no details given, the minor code is 0 and the status is MAYBE, as nothing says
        // whether work completed.
        super (null, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /** Constructor with Minor code and Completion status set
     * @param m This is minor code
     * @param cs This is completion status code
     */
    public INITIALIZE(int m, CompletionStatus cs) {
        super(null, m, cs);
    }
            
    /** Constructor with specify detail message
     * @param s this is detail message
     */
    public INITIALIZE(String s) {
        // A message alone keeps minor code 0 and status MAYBE.
        super(s, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    public INITIALIZE(String s, int m, CompletionStatus cs) {
        super(s, m, cs);
    }
}
