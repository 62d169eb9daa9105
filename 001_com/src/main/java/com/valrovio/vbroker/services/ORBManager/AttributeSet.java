/*
 * String-keyed attribute operations shared by Server and Adapter: read one attribute as an Any,
 * write one, or fetch them all. Each kind of failure has its own exception.
 */
package com.valrovio.vbroker.services.ORBManager;

import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.Attribute;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.AttributeReadOnly;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeId;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeType;
import com.valrovio.vbroker.services.ORBManager.AttributeSetPackage.InvalidAttributeValue;

import org.omg.CORBA.Any;

public interface
AttributeSet
extends
org.omg.CORBA.Object
{
    public abstract Any get_attribute(String attributeId) throws InvalidAttributeId;
    public abstract void set_attribute(String attributeId, Any value) throws InvalidAttributeId, InvalidAttributeType, InvalidAttributeValue, AttributeReadOnly;
    /**
     * Declares no exceptions. AdapterImpl returns null when any single read fails.
     */
    public abstract Attribute[] get_all_attributes();
}
