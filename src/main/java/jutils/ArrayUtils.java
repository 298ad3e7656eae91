package jutils;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Utility methods related to arrays
 */
public class ArrayUtils {

    /**
     * A null argument yields an empty array, not null. Each element is boxed.
     */
    public static Integer[] toIntegerArray( int ... ints) {
        Integer[] obj = new Integer[ ints == null ? 0 : ints.length];
        for (int i = 0; i < obj.length; i++) {
            obj[i] = ints[i];
        }
        return obj;
    }

    /**
     * A null argument returns null, unlike toIntegerArray. Null elements become the text "null"
     * via String.valueOf.
     */
    public static String [] toStringArray(Object ... objs) {
        if (objs == null) {
            return null;
        }
        String [] strings = new String[objs.length];

        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf( objs[i]);
        }

        return strings;
    }

    /**
     * @return an int array of the range 0 to (n-1) based on the length of the passed in array
     */
    public static <T> int[] indexRangeOf(T ... array) {
        // A null array gives an empty range.
        return range(0, sizeOfArray( array) );
    }

    /**
     * @return an int array of the range 0 to (n-1) based on the length of the passed in array
     */
    public static int[] indexRangeOf(int ... array) {
        return range(0, lengthOf(array) );
    }

    /**
     * @return an int array of the range 0 to (n-1) based on the size of the passed in list
     */
    public static int[] indexRange(List< ?> list) {
        // The list must not be null.
        return range(0, list.size());
    }

    /**
     * @return an int array of the range "start" to "end" with one step
     */
    public static int[] range(int start, int end) {
        return steppedRange(start, end, 1);
    }

    /**
     * @return an int array of the range "start" to "end" with "inc" steps
     */
    public static int[] steppedRange(int start, int end, int inc) {
        int i = 0;
        // The length is the ceiling of (end-start)/inc. For example, start 0, end 10, inc 3 gives
        // 3 + 1 = 4 elements: {0, 3, 6, 9}. When end <= start, Math.max gives an empty array.
        int [] array = new int[ Math.max( 0, (end-start)/inc + ((end-start) % inc > 0 ? 1 : 0) ) ];

        for (int curr = start; curr < end; curr += inc, i++ ) {
            array[i] = curr;
        }

        return array;
    }

    /**
     * Get item at the passed in index, if index is out of bounds, returns null
     */
    public static <T> T elementAt(int n, T ... array) {
        return elementAtOr(null, n, array);
    }


    /**
     * Get item at the passed in index, if index is out of bounds, uses defaultVal
     */
    public static <T> T elementAtOr(T defaultVal, int n, T ... array) {
        // A null array counts as length 0, so the default is returned.
        return n >= 0 && sizeOfArray( array) > n ? array[n] : defaultVal;
    }

    /**
     * Get item at the passed in index, if index is out of bounds, uses defaultVal
     */
    public static int intElementAtOr(int defaultVal, int n, int ... array) {
        return n >= 0 && lengthOf(array) > n ? array[n] : defaultVal;
    }

    /**
     * Create array of size using provided T instance
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] filledArray(int size, T data) {
        // The component type is the runtime class of data, not T. data must not be null, because
        // getClass is called on it.
        T [] out = (T[]) Array.newInstance(data.getClass(), size);
        Arrays.fill(out, data);
        return out;
    }

    @SuppressWarnings("unchecked")
    public static <T> T [] asArray(T ... array) {
        // Returns the varargs array itself, so an array passed in directly is the one returned.
        return array;
    }

    public static double [] filledDoubles(int size, double n) {
        double [] array = new double[size];
        Arrays.fill(array, n);
        return array;
    }

    public static int [] filledInts(int size, int val) {
        int [] array = new int[size];
        Arrays.fill(array, val);
        return array;
    }

    /**
     * Returns new array with indices removed from provided array
     */
    public static <T> T [] removeIndices(T [] array, int ... indices) {
        // Sorts the caller's indices array in place. Indices are expected to be distinct and
        // inside the array, because the result length is array.length minus indices.length.
        Arrays.sort(indices);
        // copyOf already places every element before the first removed index. The loop below fills
        // the gaps after each removed index.
        T [] newArr = Arrays.< T> copyOf(array, array.length - indices.length);
        if (indices.length == 0) {
            return newArr;
        }

        int i;
        for (i = 0; i < indices.length - 1; i++ ) {
            // Copies the run between two removed indices, shifted left by i, the number of indices
            // already removed. For example, length 6 with indices {1, 3} copies a2 to slot 1, then
            // a4 and a5 to slots 2 and 3, giving {a0, a2, a4, a5}.
            int size = indices[i+1] - indices[i] - 1;

            if (size > 0) {
                System.arraycopy(array, indices[i] + 1, newArr, indices[i] - i,
                        size);
            }
        }

        i = indices.length - 1;

        // nothing left to copy after the last removed index
        if (indices[i] + 1 >= array.length) {
            return newArr;
        }

        System.arraycopy(array, indices[i] + 1, newArr, indices[i] - i, array.length - indices[i] - 1);
        return newArr;
    }

    public static int sizeOf(Collection<?> coll) {
        if (coll == null) {
            return 0;
        }
        return coll.size();
    }

    public static int lengthOf(Object array) {
        // Works for primitive arrays too. A non-null argument that is not an array makes
        // Array.getLength throw.
        return array == null ? 0 : Array.getLength(array);
    }

    public static <T> int sizeOfArray(T ... array) {
        return array == null ? 0 : array.length;
    }

    /**
     * @return a long within range, otherwise returns closest inbounds value
     */
    public static long clampLong(long value, long min, long max) {
        // If min is greater than max, max is returned.
        return Math.min(max, Math.max(min, value));
    }

    /**
     * @return an integer clamped to a range
     */
    public static int clampInt(int value, int min, int max) {
        return Math.min(max, Math.max(min, value));
    }

    /**
     * @return the lesser of either a or b
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Comparable<T>> T min(T a, T b) {
        // When a and b compare equal, a is returned.
        return a.compareTo(b) < 1 ? a : b;
    }

    /**
     * @return the greater of either a or b
     */
    public static <T extends Comparable<T>> T max(T a, T b) {
        // Compares by identity. When a and b compare equal, min returns a, so max returns b.
        return min(a, b) == a ? b : a;
    }

    /**
     * @return a object containing the min and max values from items stored in an iterable
     */
    @SuppressWarnings("unchecked")
    public static <T> MinMax<T> minAndMax(Iterable<T> iterable, Comparator<T> comparatorFunc) {
        // The sentinel tells "no element yet" apart from a null element. Strict comparisons keep
        // the first index on ties. An empty iterable gives null for both min and max.
        IndexedElement<T> none = new IndexedElement<T>(null, null);
        IndexedElement<T> max = none, min = none;
        int i = 0;

        for (T next : iterable ) {
            max = max == none || comparatorFunc.compare(max.getElement(), next) < 0 ? new IndexedElement<T>(i, next) : max;
            min = min == none || comparatorFunc.compare(min.getElement(), next) > 0 ? new IndexedElement<T>(i, next) : min;
            i++;
        }

        return new MinMax<T>(max == none ? null : max, min == none ? null : min);
    }

    public static int saturatedAdd (int a, int b) {
        final int result = a + b;
        // Overflow happens only when both operands have a sign the result lacks. For example,
        // Integer.MAX_VALUE + 1 wraps negative, so MAX_VALUE is returned. The sign of a picks the
        // bound.
        return ((a ^ result) & (b ^ result)) < 0 ? a < 0 ? Integer.MIN_VALUE : Integer.MAX_VALUE : result;
    }

    /**
     * @return iff test is an element in passedOptions, otherwise returns defaultVal
     */
    @SuppressWarnings("unchecked")
    public static <T,R> T chooseByMatch(R test, T iff, T defaultVal, R ... options) {
        for (R option : options ) {
            // Matches by reference (==), not equals.
            if (test == option)
            {
                return iff;
            }
        }
        return defaultVal;
    }

    /**
     * @return iff test is an element in passedOptions, otherwise returns test
     */
    public static int chooseIntByMatch(int test, int iff, int ... options) {
        for (int option : options ) {
            if (test == option)
            {
                return iff;
            }
        }
        // With no match, test itself is returned, not a separate default.
        return test;
    }
}
