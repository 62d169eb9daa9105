/*
 * An enumeration class with two shared instances, each holding its wire value; from_int returns
 * those same instances, so they can be compared by identity.
 */
package org.omg.CORBA;

public final class AttributeMode {
    public static final int _ATTR_NORMAL = 0;
    public static final int _ATTR_READONLY = 1;
    public static final AttributeMode ATTR_NORMAL
        = new AttributeMode(_ATTR_NORMAL);
    public static final AttributeMode ATTR_READONLY
        = new AttributeMode(_ATTR_READONLY);

    private int __value;

    private AttributeMode(int value) {
        __value = value;
    }

    public int value() {
        return __value;
    }

    public static AttributeMode from_int(int value) {
        switch (value) {
        case _ATTR_NORMAL:
            return ATTR_NORMAL;
        case _ATTR_READONLY:
            return ATTR_READONLY;
        default:
            // Any other value raises BAD_PARAM; for 5 the message reads "Enum out of range:
            // [0..1]: 5".
            throw new BAD_PARAM(new StringBuffer().append("Enum out of range: [0..").append(1).append("]: ").append(value).toString());
        }
    }
}
