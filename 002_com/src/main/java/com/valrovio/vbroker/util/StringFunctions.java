package com.valrovio.vbroker.util;

/**
 * String helpers shared by the tools.
 **/

public class StringFunctions {

    /**
     * The value of a hex literal such as "0x1F" (prefix included, suffixes already removed).
     * Digits beyond 64 bits drop off the top, so "0xFFFFFFFFFFFFFFFF" gives -1. The flag is the
     * one all translate*Literal methods take; digits have no Unicode form, so it changes nothing
     * here.
     */
    public static long translateHexLiteral(String literal, boolean acceptUnicode) {
        long val = 0;
        // Starting at 2 skips the "0x" prefix; "0x1F" gives 1*16 + 15 = 31.
        for (int i = 2; i < literal.length(); i++)
            val = (val << 4) | Character.digit(literal.charAt(i), 16);
        return val;
    }

    /**
     * The value of an octal literal such as "0777" (leading 0 included, suffixes already
     * removed), with digits beyond 64 bits dropping off as for hex.
     */
    public static long translateOctalLiteral(String literal, boolean acceptUnicode) {
        long val = 0;
        // Starting at 1 skips the leading 0, so "0" alone gives 0 and "017" gives 15.
        for (int i = 1; i < literal.length(); i++)
            val = (val << 3) | Character.digit(literal.charAt(i), 8);
        return val;
    }

    /**
     * The value of a character literal with its quotes, such as "'A'" or "'\n'", taken as one
     * byte: "'\777'" gives 0xFF.
     */
    public static long translateCharacterLiteral(String literal, boolean acceptUnicode) {
        return translateCharacter(literal, acceptUnicode) & 0xFF;
    }

    /**
     * The value of a wide character literal without its L, such as "'A'", taken as 16 bits.
     */
    public static long translateWideCharacterLiteral(String literal, boolean acceptUnicode) {
        return translateCharacter(literal, acceptUnicode) & 0xFFFF;
    }

    // The escapes are \n \t \v \b \r \f \a, \ooo (octal), \xhh (hex) and, with acceptUnicode,
    // a backslash, u and up to four hex digits. Any other escaped character, such as \\ \? \' or \", stands for itself.
    private static long translateCharacter(String literal, boolean acceptUnicode) {
        // Drops the quotes; the first remaining character decides between plain and escaped.
        String body = literal.substring(1, literal.length() - 1);
        char c = body.charAt(0);
        if (c != '\\')
            return c;
        c = body.charAt(1);
        switch (c) {
        case 'n': return '\n';
        case 't': return '\t';
        case 'v': return 0x0B;
        case 'b': return '\b';
        case 'r': return '\r';
        case 'f': return '\f';
        case 'a': return 0x07;
        // The rest is read as hex: "'\x41'" gives 65.
        case 'x': return Long.parseLong(body.substring(2), 16);
        case 'u':
            if (acceptUnicode)
                return Long.parseLong(body.substring(2), 16);
            // Without acceptUnicode the escape is just the letter u.
            return c;
        default:
            // All remaining digits are read as octal: "'\101'" gives 65.
            if (c >= '0' && c <= '7')
                return Long.parseLong(body.substring(1), 8);
            return c;
        }
    }

    /**
     * A file name as messages show it: control and non-ASCII characters are escaped, backslashes
     * and quotes are left as they are.
     */
    public static String prepFilename(String in) {
        return ISOLatin1StringToPrintable(in, false);
    }

    /**
     * The string with every character outside printable ASCII written as an escape: \n \t \b
     * \r \f, \ooo (octal) up to 0xFF and a backslash, u and four hex digits above. With
     * javaEscapes the backslash and both quotes are escaped too, so the result can stand between
     * quotes in Java source.
     */
    public static String ISOLatin1StringToPrintable(String in, boolean javaEscapes) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < in.length(); i++)
            out.append(ISOLatin1CharToPrintable(in.charAt(i), javaEscapes));
        return out.toString();
    }

    /**
     * One character written as ISOLatin1StringToPrintable writes it.
     */
    public static String ISOLatin1CharToPrintable(char c, boolean javaEscapes) {
        switch (c) {
        case '\n': return "\\n";
        case '\t': return "\\t";
        case '\b': return "\\b";
        case '\r': return "\\r";
        case '\f': return "\\f";
        case '\\':
        case '"':
        case '\'':
            return javaEscapes ? "\\" + c : String.valueOf(c);
        default:
            // 0x7F and the control characters not listed above fall through to the octal form.
            if (c >= 0x20 && c < 0x7F)
                return String.valueOf(c);
            if (c <= 0xFF)
                return "\\" + Integer.toOctalString(0x200 | c).substring(1);
            // Likewise 0x10000 keeps four hex digits, in lower case: 0x3A9 gives a backslash, u
            // and "03a9".
            return "\\u" + Integer.toHexString(0x10000 | c).substring(1);
        }
    }

}
