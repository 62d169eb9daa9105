package com.valrovio.vbroker.orb;

/**
 * Holds the ORB stamp string and its expected length.
 */
public class ORBstamp
{

    /**
     * The stamp itself.
     */
    final private static String _evalStampString = "";
    /**
     * Length of the stamp, set at initialization.
     */
    final private static int 
        _evalStampStringLength = _evalStampString.length();

    /**
     * Return stamp.
     *
     * @return stamp string.
     */
    public static String getStampString() 
    {
	return _evalStampString;
    }

    /**
     * Return length of stamp.
     *
     * @return length of stamp string.
     */
    public static int getStampStringLength() 
    {
	return _evalStampStringLength;
    }

    /**
     * Compare the stored stamp length with the stamp string's length.
     *
     * @return boolean. Returns true if the lengths differ.
     */
    public static boolean checkStampStringLength() 
    {
	return getStampStringLength() != _evalStampString.length();
    }
}
