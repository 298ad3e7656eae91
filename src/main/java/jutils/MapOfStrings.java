/*
 * Provides a HashMap from String to String that also reports its value class and parameter types
 * through MapOfXmlables. It converts to and from Vector and KeyValueList forms. The lists are
 * built by walking keySet, so their order follows the hash map's iteration order rather than
 * insertion order.
 */
package jutils;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;
import twslaunch.jutils.KeyValue;
import twslaunch.jutils.KeyValueList;

public class MapOfStrings
extends HashMap<String, String>
implements MapOfXmlables<String>,
DontObfuscate {
    /**
     * A single shared array that getParamTypes returns on every call.
     */
    private static final Class<?>[] PARAM_TYPES = new Class[]{String.class};

    @Override
    public Class<String> getValueClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getParamTypes() {
        return PARAM_TYPES;
    }

    public String getValue(String key) {
        return this.get(key);
    }

    public void putValue(String key, String value) {
        this.put(key, value);
    }

    /**
     * Holds one element per key, so a value stored under several keys appears once for each of
     * them.
     */
    public Vector<String> getValueList() {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        Vector<String> vector = new Vector<String>();
        for (String key : this.keySet()) {
            if (launchArgs == null) return vector;
            vector.add(this.getValue(key));
        }
        return vector;
    }

    /**
     * Each KeyValue pairs a key with the value currently stored for it, in keySet order.
     */
    public Vector<KeyValue> getEntryList() {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        Vector<KeyValue> vector = new Vector<KeyValue>();
        for (String key : this.keySet()) {
            String value = this.getValue(key);
            if (launchArgs == null) return vector;
            vector.add(new KeyValue(key, value));
        }
        return vector;
    }

    /**
     * Copies the list's pairs into this map and overwrites any value already stored under the same
     * key.
     */
    public void putPairs(KeyValueList keyValueList) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        if (launchArgs != null && keyValueList == null) {
            return;
        }
        Enumeration<?> enumeration = keyValueList.elements();
        while (enumeration.hasMoreElements()) {
            KeyValue keyValue = (KeyValue) enumeration.nextElement();
            // Null elements of the list are skipped rather than stored.
            if (launchArgs != null && keyValue != null) {
                this.put(keyValue.key, keyValue.value);
            }
            if (launchArgs == null) break;
        }
    }
}
