package com.ib.chart.data;

import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.util.Iterables;
import com.ib.jolt.util.Lists;

import org.jfree.data.Range;

/**
 * Utility methods for {@code Range}s.
 *
 */
@DontObfuscate
public enum Ranges {
    /**
     * An enum with no constants cannot be instantiated.
     */
    ; // No instances.

    /** The range of all numbers */
    public static final Range FULL = new Range(-Double.MAX_VALUE, Double.MAX_VALUE);

    /**
     * Returns true iff the {@code outer} range contains the {@code inner} range.
     *
     * @param outer Outer range
     * @param inner Inner range
     * @return
     */
    public static boolean contains(Range outer, Range inner) {

        // A null on either side yields false instead of throwing. Range.contains includes its
        // bounds, so equal ranges contain each other.
        return  outer != null
                && inner != null
                && outer.contains(inner.getLowerBound())
                && outer.contains(inner.getUpperBound());
    }

    /**
     * Expand the range by the given margin scalars, or return null if invalid input.
     *
     * @param range Range to expand, or null to pass through.
     * @param lowerMargin Lower margin to add, must be finite value.
     * @param upperMargin Upper margin to add, must be finite value.
     * @return {@code range} expanded, null if range is {@code null} or lowerMarign and
     *         upperMargin are not finite.
     */
    public static Range expand(Range range, double lowerMargin, double upperMargin) {

        // Margins are fractions of the range length. For example, [0, 10] with 0.1 and 0.2 becomes
        // [-1, 12].
        return range != null
                ? Range.expand(range, lowerMargin, upperMargin)
                : null;
    }

    /**
     * Get a range representing the intersection of all the ranges passed in.
     * @param ranges
     * @return the intersection or null if there is none.
     */
    public static Range intersection(Range... ranges) {

        return intersection(Lists.asList(ranges));
    }

    /**
     * Get a range representing the intersection of all the ranges passed in.
     * @param ranges
     * @return the intersection or null if there is none.
     */
    public static Range intersection(Iterable<Range> ranges) {

        // The NaN seeds are replaced by the first non-null range. If every range is null or the
        // input is empty, the result is null.
        double start = Double.NaN;
        double end   = Double.NaN;

        Range r = null;

        for(Range cur: Iterables.notNull(ranges)) {

            if(cur == null) continue;
            if(r == null) {
                r = cur;
                start = cur.getLowerBound();
                end   = cur.getUpperBound();
            } else {
                start = Math.max(start, cur.getLowerBound());
                end   = Math.min(end,   cur.getUpperBound());
                // Once start exceeds end the intersection is empty, and later ranges cannot make
                // it non-empty.
                if(start > end) break; // no intersection
                // The smallest range is kept so it can be returned as is when it equals the
                // intersection.
                if(cur.getLength() < r.getLength()) r = cur; // keep the smallest range
            }
        }
        if(r != null) {
            // The negated test also rejects NaN bounds.
            if(!(start <= end)) return null;
            // For example, [0, 10] and [2, 5] return the [2, 5] instance itself, while [0, 10] and
            // [5, 20] return a new [5, 10].
            if(r.getLowerBound() == start && r.getUpperBound() == end) return r;
            return create(start, end);
        }
        return null;
    }

    /**
     * Get a range representing the union of all the ranges passed in.
     * @param ranges
     * @return the union or null if empty.
     */
    public static Range union(Range... ranges) {

        return union(Lists.asList(ranges));
    }

    /**
     * Get a range representing the union of all the ranges passed in.
     * @param ranges
     * @return the union or null if empty.
     */
    public static Range union(Iterable<Range> ranges) {

        // The extreme seeds are always replaced by the first non-null range.
        double start = Double.MAX_VALUE;
        double end   = -Double.MAX_VALUE;

        Range r = null;

        for(Range cur: Iterables.notNull(ranges)) {

            if(cur == null) continue;
            start = Math.min(start, cur.getLowerBound());
            end   = Math.max(end,   cur.getUpperBound());
            // The largest range is kept so it can be returned unchanged when it already covers the
            // union.
            if(r == null || r.getLength() < cur.getLength()) r = cur; // as largest as possible
        }
        if(r == null) return null;
        // For example, [0, 10] and [2, 5] return the [0, 10] instance, while [0, 10] and [5, 20]
        // return a new [0, 20].
        if(!(r.contains(start) && r.contains(end))) r = create(start, end);

        return r;
    }

    /**
     * Return a Range of minimum length {@code size}. If {@code range} is already larger, it is
     * returned, otherwise a larger range with the same central value is returned.
     *
     * @param range Range to ensure length for.
     * @param size Minimum size of range returned
     * @return {@code range} if already large enough, otherwise a larger range.
     */
    public static Range ensureMinimumLength(Range range, double size) {

        // A NaN or infinite size returns the range unchanged. For example, [4, 6] with size 10
        // becomes [0, 10] around the centre value 5.
        return range != null && !Double.isNaN(size) && !Double.isInfinite(size) && !(range.getLength() >= size)
                ? create(
                        range.getCentralValue() - size / 2,
                        range.getCentralValue() + size / 2)
                // Equal or larger than the needed size.
                : range;
    }

    /**
     * Return the range bounds in an array.
     *
     * @param range Range to convert.
     * @return {@code range} converted to an array.
     */
    public static double[] asArray(Range range) {

        // A null range gives an empty array rather than null.
        return range != null
                ? new double[] { range.getLowerBound(), range.getUpperBound() }
                : new double[] { };
    }

    /**
     * Create a new Range object with automatically corrected bounds. It ensures {@code lower} is
     * less than {@code upper}, swapping order as necessary.
     *
     * @param lower Lower bound.
     * @param upper Upper bound.
     * @return A new range.
     */
    public static Range create(double lower, double upper) {

        // JFreeChart's Range rejects a lower bound above the upper bound. Swapping the bounds
        // means create(5, 1) gives [1, 5].
        return lower <= upper ? new Range(lower, upper) : new Range(upper, lower);
    }
}
