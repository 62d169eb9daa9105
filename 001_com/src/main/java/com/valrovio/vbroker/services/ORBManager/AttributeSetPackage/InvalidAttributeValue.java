/*
 * Memberless CORBA user exception of AttributeSet that carries no data.
 */
package com.valrovio.vbroker.services.ORBManager.AttributeSetPackage;

import org.omg.CORBA.UserException;

public final class InvalidAttributeValue extends UserException {
}
