package jfix;

import java.io.Serializable;
import java.util.StringTokenizer;

import jconnection.FixField;

import jutils.ArString;
import jutils.Log;

/**
 * Generic FIX field map.
 * Field value can be a single field or multiple fields value.
 **/
public class FieldMap implements Serializable {

	private static final long serialVersionUID = 1L;
	//Key = field ID value; Value  = List of String field values.
	private Guard values;
	/**
	 * The method used to retrieve the field values.
	 * @return the map of field values.
	 */
	public Guard getValues(){
		return values;
	}

    public FieldMap() {
    	this.values = new Guard();
    }

    /**
     * Parses a fix string and initializes the field map with the data.
     * @param fixString - a String representing the Fix message.
     */
    public FieldMap(String fixString) {
        this.values = new Guard();
        StringTokenizer st = new StringTokenizer(fixString, "\u0001");
        while (st.hasMoreTokens()) {
            String field = st.nextToken();
            FixField ff = new FixField(field);
            if (ff.getValue() == null) continue;
            add(ff.getTag(), ff.getValue());
        }
    }

    /**
     * Add the field value to the specified field name
     * @param key - the field name
     * @param value - the field value.
     */    
    public void add(String key, String value) {
    	ArString existing = values.getList(key);
        if (existing == null) {
        	existing = new ArString();
        	values.put(key, existing);
        }
    	existing.add(value);
    }

    public void put(String key, ArString value) {
        values.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }
    
    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public ArString get(Object key) {
        return values.getList(key);
    }

    public String getFirst(Object key) {
    	ArString existing = values.getList(key);
        if (existing == null) return null;
        return existing.getString(0);
    }

    public int getInt(Object key) {
    	try {
	    	ArString existing = values.getList(key);
	        if (existing == null) return 0;
	        return Integer.parseInt(existing.getString(0));
    	} catch (Exception e) {
    		Log.warn("Error parsing int");
    		return 0;
    	}
    }


    public boolean getBoolean(Object key) {
    	String v = getFirst(key);
    	if (Log.isNullOrEmpty(v)) return false;
    	else
    		return (v.charAt(0)== 'Y' || v.charAt(0) == '1');
    }

    private String padLeft(String str, int length, char padChar) {
        while (str.length() < length) {
            str = padChar + str;
        }
        return str;
    }

    private void appendPair(StringBuffer message, String tag, String value) {
        message.append(tag);
        message.append('=');
        message.append(value);
        message.append('\u0001');
    }

    public boolean isValid() {
    	return true;
    }
 
    @Override
    public String toString() {
        return values.toString();
    }

    public void clear() {
        values.clear();
    }
}
