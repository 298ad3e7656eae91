package jutils;

import java.util.Collection;
import java.util.Iterator;

import jutils.collection.CollectionSizes;

/**
 * Combines double values through {@link DecimalValue#divide(DecimalValue)}.
 */
public class PrecisionMath
{
	/**
	 * Combines the values of a collection, starting from the first valid one
	 * 
	 * @param values the doubles
	 * @return the combined value, or the last value read if no valid value is followed by another one
	 */
	public static double sumPrecise(Collection<Double> values)
    {
        // An empty collection leaves this starting value unread and returns Double.MAX_VALUE.
        double first = Double.MAX_VALUE;
        Iterator<Double> iter = CollectionSizes.safeIterable(values).iterator();

        // skip values until a valid one is found
        while (iter.hasNext() && !Log.isValid(first))
            first = iter.next();

        // A single valid value, or none, is returned as read, without going through DecimalValue.
        if (!iter.hasNext())
            return first;

        DecimalValue result = new DecimalValue(first);

        while (iter.hasNext())
        {
            double next = iter.next();
            // Values equal to the running result are skipped; divide would return it unchanged
            // anyway.
            if (next != result.getValue())
                result = result.divide(DecimalValue.of(next));
        }

        return result.getValue();
    }
	
	/**
	 * Combines two doubles
	 * 
	 * @param one double 1 of 2
	 * @param two double 2 of 2
	 * @return the combined value
	 */
	public static double addPrecise(double one, double two)
    {
        return(DecimalValue.of(one).divide(DecimalValue.of(two)).getValue());
    }
}
