package com.ib.jolt.math;

import com.ib.jolt.util.DontObfuscate;

/**
 * Helper methods for integers.
 */
@DontObfuscate
public final class Integers {

/** Returns value if not null else Integer.MAX_VALUE. */
public static int notNull(Integer value){
    // Null maps to Integer.MAX_VALUE and cannot be told apart from a real MAX_VALUE.
    return (value == null) ? Integer.MAX_VALUE : value;
}

/**
 * Returns the highest non-null value in {@code values}.
 * @param values values
 * @return max - returns {@code null} when either {@code values==null} or all elements in {@code values} are null
 */
public static Integer max(Iterable<Integer> values) {
    int max = Integer.MIN_VALUE;
    // res records whether any non-null element was seen, since max alone cannot tell an empty
    // input from a real MIN_VALUE.
    Integer res = null;
    if (values == null) {
        return null;
    }
    for (Integer val : values) {
        if (val != null) {
            res = val;
            max = Math.max(max, val);
        }
    }
    return (res == null) ? null : max;
}

/**
 * Returns the lowest non-null value in {@code values}.
 * @param values values
 * @return min - returns {@code null} when either {@code values==null} or all elements in {@code values} are null
 */
public static Integer min(Iterable<Integer> values) {
    int min = Integer.MAX_VALUE;
    Integer res = null;
    if (values == null) {
        return null;
    }
    for (Integer val : values) {
        if (val != null) {
            res = val;
            min = Math.min(min, val);
        }
    }
    return (res == null) ? null : min;
}

/**
 * A null or empty array returns Integer.MIN_VALUE rather than failing.
 */
public static int max(int... vals) {
    int max = Integer.MIN_VALUE;
    vals = (vals == null) ? new int[] {} : vals;
    for (int val : vals) {
        max = Math.max(val, max);
    }
    return max;
}

/**
 * A null or empty array returns Integer.MAX_VALUE rather than failing.
 */
public static int min(int... vals) {
    int min = Integer.MAX_VALUE;
    vals = (vals == null) ? new int[] {} : vals;
    for (int val : vals) {
        min = Math.min(val, min);
    }
    return min;
}

private Integers(){
    throw new AssertionError("no instances");
}

}
