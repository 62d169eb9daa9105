package com.valrovio.vbroker.util;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;

/**
 *
 * The PropertyManager holds the properties of one part of the ORB: a
 * table of rows {name, default value, mode} over a set of Properties.
 * Values are read from the Properties, else from the row's default.
 * Only the names of the table may be set; each change is told to the
 * observers, with the name of the property as argument.
 *
 **/

public class PropertyManager extends java.util.Observable {
    //
    // members
    //
    private String[][] _table;
    private Properties _properties;

    public PropertyManager(String[][] table, Properties properties) {
        // The table array is kept as given, not copied.
        _table = table;
        // Properties passed in are shared, so setProperty writes show through to the caller; null
        // gets a private empty set instead.
        _properties = properties != null ? properties : new Properties();
    }

    //
    // public methods
    //

    /**
     * The value of the property, or null if it has none. A name that is
     * not in the table is read from the Properties alone.
     */
    public String getString(String name) {
        // A value in the Properties always wins over the table default.
        String value = _properties.getProperty(name);
        if (value == null) {
            String[] row = row(name);
            if (row != null)
                value = row[1];
        }
        return value;
    }

    /**
     * 0 when the property has no value; BAD_PARAM when it is not a number.
     */
    public int getInt(String name) {
        String value = getString(name);
        if (value == null)
            return 0;
        try {
            // Surrounding blanks are allowed: " 42 " gives 42, while "0x10" gives BAD_PARAM.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BAD_PARAM("Invalid value of " + name + ": " + value);
        }
    }

    /**
     * True only for the value "true" (any case).
     */
    public boolean getBoolean(String name) {
        String value = getString(name);
        // "TRUE " counts as true; "yes", "1" and a missing value all give false.
        return value != null && value.trim().equalsIgnoreCase("true");
    }

    /**
     * Sets a property of the table and tells the observers. An unknown
     * name gives BAD_PARAM, a read-only one BAD_OPERATION.
     */
    public void setProperty(String name, String value) {
        String[] row = row(name);
        if (row == null)
            throw new BAD_PARAM("Unknown property " + name);
        if (isReadOnly(row))
            throw new BAD_OPERATION("Read-only property " + name);
        // Hashtable.put rejects a null value with NullPointerException, and then no observer is
        // told.
        _properties.put(name, value);
        // Without setChanged, notifyObservers tells no observer.
        setChanged();
        notifyObservers(name);
    }

    public int getNumProperties() {
        return _table.length;
    }

    /**
     * The names of the table, in its order.
     */
    public Enumeration getProperties() {
        Vector names = new Vector(_table.length);
        for (int i = 0; i < _table.length; i++)
            names.addElement(_table[i][0]);
        return names.elements();
    }

    public boolean getPropertyReadOnly(String name) {
        String[] row = row(name);
        if (row == null)
            throw new BAD_PARAM("Unknown property " + name);
        return isReadOnly(row);
    }

    //
    // private methods
    //
    private String[] row(String name) {
        for (int i = 0; i < _table.length; i++) {
            // Linear scan; with a duplicate name the first row wins.
            if (_table[i][0].equals(name))
                return _table[i];
        }
        return null;
    }

    /**
     * The mode "rw" is read-write, "r" read-only.
     */
    private static boolean isReadOnly(String[] row) {
        // Any mode but exactly "r" counts as writable, e.g. "R" or "ro"; each row needs at least
        // three entries.
        return "r".equals(row[2]);
    }
}
