package jutils;

import java.util.Comparator;

/**
 * class provides an abstraction for comparison and supports an optional
 * depth to only perform so many comparison checks before deciding the two objects being
 * compared are equal. Term depth refers to the number of fields that
 * will be compared before the objects are considered equal.
 * 
 */
public abstract class DepthLimitedComparator<T> implements Comparator<T> {
	/**
	 * limit of the comparator - cannot be changed
	 */
	private final int limit;
	/**
	 * current depth the object compares to
	 */
	private int depth;
	
	public DepthLimitedComparator(int maxDepthLimit) {
		limit = maxDepthLimit;
		// depth starts at the full limit, so every field up to the limit is compared.
		depth = limit;
	}

	/**
	 * Compares the given fields of the given objects.
	 * @param a first object to compare
	 * @param b second object to compare
	 * @param field the field within the objects to compare
	 * @return negative, zero or positive as <tt>a</tt> is less than, equal to
	 * or greater than <tt>b</tt> at that field
	 */
	protected abstract int compareAt(T a, T b, int field);

	/**
	 * compares field by field until a difference is found or the depth is reached
	 */
	@Override
	public int compare(T a, T b) {
        int field = 0;
        int result = 0;
        // fields 0 to depth-1 are compared in turn, stopping at the first nonzero result; with
        // depth 2, objects that differ only at field 2 compare as 0. A depth of 0 or less makes
        // every pair equal.
        while (result == 0) {
            if (field >= depth) {
                break;
            }
            result = compareAt(a, b, field);
            field++;
        }
        return result;
	}

	/**
	 * Returns the depth limit for this comparator
	 */
	public int getLimit() {
	    return limit;
	}

	/**
	 * Returns the depth for this comparator
	 */
	public int getDepth() {
	    return depth;
	}

	/**
	 * Sets the depth for this comparator.
	 * This value cannot exceed the depth limit for this comparator
	 * @param depth
	 */
	public void setDepth(int depth) {
	    // only the upper bound is enforced; a zero or negative depth is stored as given.
	    this.depth = Math.min(depth, limit);
	}
}
