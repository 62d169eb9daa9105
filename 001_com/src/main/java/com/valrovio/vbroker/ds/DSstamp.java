/*
 * Declares one private static String constant and no other members.
 */
package com.valrovio.vbroker.ds;

public class DSstamp
{
    private static final String _evalStampString = "";
}
