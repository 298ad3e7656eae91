package jutils;

/**
 * class provides a map that supports integers as keys. This class should only
 * be used for small sets of entries to minimize the storage and storage overhead of a map.
 * A key of zero marks a free slot.
 * 
 */
public class ShortKeyMap<T> {

	/**
	 * returns array of keys currently in the map	
	 */
	public int[] getKeys() {
		// this is the internal array, so writes to it change the map.
		return keys;
	}

	/**
	 * index that holds keys that are in the map
	 */
    private final int[] keys;
    /**
     * index that holds values in the map
     */
    private final Object[] values;

    /**
     * Instantiates a new short key map of the specified size. Map is one that is
     * fixed in size.
     * @param size number of elements to hold; fixed size
     */
    public ShortKeyMap(int size)
    {
        keys = new int[size];
        values = new Object[size];
    }

    /**
     * returns the index of the first free slot; 0 if there is none
     */
    public int firstFreeSlot()
    {
        // a full map and an empty map both give 0; with keys {5,7,9} in a size-3 map the result is
        // 0.
        int n = 0;
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != 0) {
                continue;
            }
            n = i;
            break;
        }
        return n;
    }

    /**
     * returns boolean indicating if the key map is empty
     * @return true if the key map is empty
     */
    public boolean isEmpty()
    {
        // a map created with size 0 throws ArrayIndexOutOfBoundsException here.
        return ((keys[0]==0)?true:false);
    }

    /**
     * returns boolean indicating true if the map contains
     * the specified key
     * @param key to check for
     * @return boolean indicating true if key exists in map
     */
    public boolean containsKey(int key)
    {
        boolean ret  = false;
            // every slot is scanned, free ones too, so containsKey(0) is true whenever a free slot
            // remains.
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] != key) {
                    continue;
                }
                ret = true;
                break;
            }
        return ret;
    }

    /**
     * returns boolean indicating if the map contains the specific value;
     * the search stops at the first empty value
     * @param val to check for equality in map
     * @return boolean indicating true if this map contains the value.
     */
    public boolean containsValue(T val)
    {
        boolean ret = false;
        for (int i = 0; i < values.length; i++) {
            // a null value ends the search, so a value stored after a null is not found.
            if (values[i] == null) {
                break;
            }
            if (!values[i].equals(val)) {
                continue;
            }
            ret = true;
            break;
        }
        return ret;
    }

    /**
     * returns the  specified object from the map by key
     * @param key to find item to through
     * @return object being looked; null if not found
     */
    public T get(int key)
    {
        T val = null;
        for (int i = 0; i < keys.length; i++) {
            // get(0) always returns null because the scan stops at the first free slot.
            if (keys[i] == 0) {
                break;
            }

            if (keys[i] != key) {
                continue;
            }
            val = (T) values[i];
            break;
        }
        return val;
    }

    /**
     * puts an object to the map based on the given key
     * @param key to reference item in the map
     * @param val to put to map
     * @return the replaced object; null if nothing was replaced
     */
    public T put(int key, T val)
    {
        T bval = null;
        for (int i = 0; i < keys.length; i++) {
            // if the array cell holds a value of zero, it is ready to be used
            if (keys[i] == 0) {
                keys[i] = key;
                values[i] = val;
                break;
            }
            // when every slot is taken and the key is absent, the pair is dropped and null is
            // returned.
            if (keys[i] != key) {
                continue;
            }
            // replace the current object if it does not
            // equal the specified value
            if (values[i] != val && (values[i] == null || !values[i].equals(val))) {
                bval = (T) values[i];
                values[i] = val;
            }
            break;
        }
        return bval;
    }

    public void clear()
    {
        for (int i = 0; i < keys.length; i++) {
            keys[i] = 0;
        }
        for (int i = 0; i < values.length; i++) {
            values[i] = null;
        }
    }

    /**
     * compares two key maps for equality. The maps are equal when their first free
     * slots match and each key of this map is bound to an equal value in the other map
     * @param cmp compared map
     * @return boolean indicting whether or not the two maps are equal
     */
    public boolean equalsMap(ShortKeyMap<T> cmp)
    {
        if (cmp == null)
        {
            return false;
        }

        // matching first free slots means equal entry counts, except that full and empty maps both
        // give 0, so whether the first slot is free is compared as well.
        if (cmp.firstFreeSlot()!=firstFreeSlot()
                || (keys.length > 0 && keys[0] == 0) != (cmp.keys.length > 0 && cmp.keys[0] == 0))
        {
            return false;
        }
        int[] arr = getKeys();
        for (int i : arr) {
            if (i == 0) {
                break;
            }
            Object val = get(i);
            Object val2 = cmp.get(i);
            if ((val) == null) {
                // a null from get counts as equal only when the other map holds the key with a
                // null value.
                if (val2 == null && cmp.containsKey(i)) {
                    continue;
                }
                return false;
            }
            if (!val.equals(val2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * returns the contents of this short key map as a string
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShortConidMap: [");
        // every slot is printed, so free slots show as 0/null.
        for (int i = 0; i < keys.length; i++) {
            sb.append(Integer.toString(keys[i])).append('/').
                    append(values[i]);
            if (i+1 < keys.length) {
                sb.append(", ");
            }
        }
        sb.append(']');
        return sb.toString();
    }
}
