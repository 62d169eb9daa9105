package org.omg.CORBA;

/** This class is responsible for handling the NO_IMPLEMENT exception
 * @see org.omg.CORBA.SystemException
 */
public class NO_IMPLEMENT extends SystemException {
    
    /** Empty constructor */    
    public NO_IMPLEMENT() {
        // With no message, the minor code is 0 and completion is COMPLETED_MAYBE, since nothing
        // states whether the call ran.
        super (null, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /** Constructor with Minor code and Completion status set
     * @param m This is minor code
     * @param cs This is completion status code
     */
    public NO_IMPLEMENT(int m, CompletionStatus cs) {
        super(null, m, cs);
    }
            
    /** Constructor with specify detail message
     * @param s this is detail message
     */
    public NO_IMPLEMENT(String s) {
        super(s, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    public NO_IMPLEMENT(String s, int m, CompletionStatus cs) {
        super(s, m, cs);
    }
}
