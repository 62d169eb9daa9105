package com.valrovio.vbroker.debug;

import org.omg.CORBA.AttributeDescription;
import org.omg.CORBA.OperationDescription;

/**
 * DebuggerEntry encapsulates the information the debugger
 * needs about a given object in order to display it.  Information
 * is cached in this structure
 */
final class DebuggerEntry {

    /**
     * The process that this object belongs to
     */
    Process process;

    /**
     * the object that this info is about
     */
    org.omg.CORBA.Object target;

    /**
     * the method name
     */
    String methodName;

    /**
     * the definition of the attributes for the
     * object.
     */
    AttributeDescription attrDesc;

    /**
     * the definition of the operations for the
     * object.
     */
     OperationDescription operDesc;

     /**
      * Keeps the given references as they are; none are checked, so any of them may be null.
      */
     DebuggerEntry(Process process, org.omg.CORBA.Object target,
                   String name, AttributeDescription attrDesc,
                   OperationDescription operDesc) {
        this.process = process;
        this.target = target;
        this.methodName = name;
        this.attrDesc = attrDesc;
        this.operDesc = operDesc;
    }

}
