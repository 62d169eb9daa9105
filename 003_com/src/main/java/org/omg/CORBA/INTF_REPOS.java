package org.omg.CORBA;

/** This class is responsible for handling the INTF_REPOS exception
 * @see org.omg.CORBA.SystemException
 */
public class INTF_REPOS extends SystemException {
    
    /** Empty constructor */    
    public INTF_REPOS() {
        // With no details given, the minor code is 0 and the status is MAYBE, since the outcome is
        // unknown.
        super (null, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /** Constructor with Minor code and Completion status set
     * @param m This is minor code
     * @param cs This is completion status code
     */
    public INTF_REPOS(int m, CompletionStatus cs) {
        super(null, m, cs);
    }
            
    /** Constructor with specify detail message
     * @param s this is detail message
     */
    public INTF_REPOS(String s) {
        // A message alone keeps minor code 0 and status MAYBE.
        super(s, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    public INTF_REPOS(String s, int m, CompletionStatus cs) {
        super(s, m, cs);
    }
}
