package org.omg.CORBA;

/** This class is responsible for handling the INV_OBJREF exception
 * @see org.omg.CORBA.SystemException
 */
public class INV_OBJREF extends SystemException {
    
    /** Empty constructor */    
    public INV_OBJREF() {
        // With no details given, the minor code is 0 and the status is MAYBE, because completion
        // is unknown.
        super (null, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /** Constructor with Minor code and Completion status set
     * @param m This is minor code
     * @param cs This is completion status code
     */
    public INV_OBJREF(int m, CompletionStatus cs) {
        super(null, m, cs);
    }
            
    /** Constructor with specify detail message
     * @param s this is detail message
     */
    public INV_OBJREF(String s) {
        // A message alone keeps the defaults of minor code 0 and status MAYBE.
        super(s, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    public INV_OBJREF(String s, int m, CompletionStatus cs) {
        super(s, m, cs);
    }
}
