package org.omg.CORBA;

/** This class is responsible for handling the IMP_LIMIT exception
 * @see org.omg.CORBA.SystemException
 */
public class IMP_LIMIT extends SystemException {
    
    /** Empty constructor */    
    public IMP_LIMIT() {
        // With no details given, the minor code is 0 and the status is MAYBE, because completion
        // is unknown.
        super (null, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    /** Constructor with Minor code and Completion status set
     * @param m This is minor code
     * @param cs This is completion status code
     */
    public IMP_LIMIT(int m, CompletionStatus cs) {
        super(null, m, cs);
    }
            
    /** Constructor with specify detail message
     * @param s this is detail message
     */
    public IMP_LIMIT(String s) {
        // A message alone keeps the defaults of minor code 0 and status MAYBE.
        super(s, 0, CompletionStatus.COMPLETED_MAYBE);
    }

    public IMP_LIMIT(String s, int m, CompletionStatus cs) {
        super(s, m, cs);
    }
}
