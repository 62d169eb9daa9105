/*
 * Holds the integer code-set identifier named for ISO UTF-16.
 */
package com.valrovio.vbroker.CONV_FRAME;

public
interface CODESET_ISO_UTF_16
{
    public static final int value = 0x00010109;
}
