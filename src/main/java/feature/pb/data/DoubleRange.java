/*
 * Holds a lower and an upper double bound as a Pair.
 */
package feature.pb.data;

import jutils.Log;
import jutils.data.Pair;

public class DoubleRange extends Pair<Double, Double>
{
    public static DoubleRange EMPTY_RANGE = new DoubleRange(Double.MAX_VALUE, Double.MAX_VALUE);

    public double getLower()
    {
        return getFirst();
    }

    public double getUpper()
    {
        return getSecond();
    }

    public DoubleRange(double lower, double upper)
    {
        super(lower, upper);
    }

    public static boolean isValid(DoubleRange range)
    {
        // EMPTY_RANGE is rejected by identity, not by value; otherwise both bounds must pass
        // Log.isValidValue. The order of the bounds is not compared.
        return range != null && range != EMPTY_RANGE && Log.isValidValue(range.getLower()) && Log.isValidValue(range.getUpper());
    }
}
