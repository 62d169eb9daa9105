package org.omg.CORBA;

/** This class is responsible for handling the DATA_CONVERSION exception
 * @see org.omg.CORBA.SystemException
 */
public class DATA_CONVERSION extends SystemException {
    
    /** Empty constructor */    
    public DATA_CONVERSION() {
        // With no details given, the minor code is 0 and the status is MAYBE, since the outcome is
        // unknown.
        super (null, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /** Constructor with Minor code and Completion status set
     * @param m This is minor code
     * @param cs This is completion status code
     */
    public DATA_CONVERSION(int m, CompletionStatus cs) {
        super(null, m, cs);
    }
            
    /** Constructor with specify detail message
     * @param s this is detail message
     */
    public DATA_CONVERSION(String s) {
        // A message alone keeps minor code 0 and status MAYBE.
        super(s, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    public DATA_CONVERSION(String s, int m, CompletionStatus cs) {
        super(s, m, cs);
    }
}
