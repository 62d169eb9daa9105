package org.omg.CORBA;

/** This class is responsible for handling the MARSHAL exception
 * @see org.omg.CORBA.SystemException
 */
public class MARSHAL extends SystemException {
    
    /** Empty constructor */    
    public MARSHAL() {
        // With no message, the minor code is 0 and completion is COMPLETED_MAYBE, since nothing
        // states whether the call finished.
        super (null, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /** Constructor with Minor code and Completion status set
     * @param m This is minor code
     * @param cs This is completion status code
     */
    public MARSHAL(int m, CompletionStatus cs) {
        super(null, m, cs);
    }
            
    /** Constructor with specify detail message
     * @param s this is detail message
     */
    public MARSHAL(String s) {
        super(s, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    public MARSHAL(String s, int m, CompletionStatus cs) {
        super(s, m, cs);
    }
}
