package org.omg.CORBA;

/** This class is responsible for handling the BAD_OPERATION exception
 * @see org.omg.CORBA.SystemException
 */
public class BAD_OPERATION extends SystemException {
    
    /** Empty constructor */    
    public BAD_OPERATION() {
        // With no details, the minor code is 0 and the completion status is COMPLETED_MAYBE.
        super (null, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /** Constructor with Minor code and Completion status set
     * @param m This is minor code
     * @param cs This is completion status code
     */
    public BAD_OPERATION(int m, CompletionStatus cs) {
        super(null, m, cs);
    }
            
    /** Constructor with specify detail message
     * @param s this is detail message
     */
    public BAD_OPERATION(String s) {
        // The message is kept, with minor code 0 and COMPLETED_MAYBE.
        super(s, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    public BAD_OPERATION(String s, int m, CompletionStatus cs) {
        super(s, m, cs);
    }
}
