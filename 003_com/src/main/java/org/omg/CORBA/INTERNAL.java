package org.omg.CORBA;

/** This class is responsible for handling the INTERNAL exception
 * @see org.omg.CORBA.SystemException
 */
public class INTERNAL extends SystemException {
    
    /** Empty constructor */    
    public INTERNAL() {
        // With no details given, the minor code is 0 and the status is MAYBE, since completion
        // cannot be told.
        super (null, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /** Constructor with Minor code and Completion status set
     * @param m This is minor code
     * @param cs This is completion status code
     */
    public INTERNAL(int m, CompletionStatus cs) {
        super(null, m, cs);
    }
            
    /** Constructor with specify detail message
     * @param s this is detail message
     */
    public INTERNAL(String s) {
        // A message alone keeps the defaults of minor code 0 and status MAYBE.
        super(s, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    public INTERNAL(String s, int m, CompletionStatus cs) {
        super(s, m, cs);
    }
}
