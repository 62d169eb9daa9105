package org.omg.CORBA;

/** This class is responsible for handling the NO_RESPONSE exception
 * @see org.omg.CORBA.SystemException
 */
public class NO_RESPONSE extends SystemException {
    
    /** Empty constructor */    
    public NO_RESPONSE() {
        // With no message, the minor code is 0 and completion is COMPLETED_MAYBE, since nothing
        // states whether the call finished.
        super (null, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /** Constructor with Minor code and Completion status set
     * @param m This is minor code
     * @param cs This is completion status code
     */
    public NO_RESPONSE(int m, CompletionStatus cs) {
        super(null, m, cs);
    }
            
    /** Constructor with specify detail message
     * @param s this is detail message
     */
    public NO_RESPONSE(String s) {
        super(s, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    public NO_RESPONSE(String s, int m, CompletionStatus cs) {
        super(s, m, cs);
    }
}
