package com.ib.jolt.math;

import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.util.log.LogWriter;

import java.util.Collections;
import java.util.Comparator;

@DontObfuscate
public final class Doubles {

/** Same value as {@link Double#NaN}, but boxed to make it easier to
 *  be used in generics. */
public static final Double NAN = Double.NaN;

/** Maximum number of digits that should be parsed from a double. */
public static final int MAX_PARSABLE_DIGITS = 16;

/**
 * Same as {@link Double#compare(double, double)}.
 * Can be passed into Collections.sort() as a comparator.
 */
public static final Comparator<Double> NATURAL_ORDER = Double::compare;

/**
 * Same as {@code Collections.reverseOrder(Doubles.NATURAL_ORDER)}.
 * Can be passed into Collections.sort() as a comparator.
 */
public static final Comparator<Double> REVERSE_ORDER = Collections.reverseOrder(NATURAL_ORDER);

/**
 * WARNING : Use with caution as both {code}null{code} and {code}Double.NaN{code} will return back {code}Double.NaN{code}.
 * This method is available mainly to handle the use cases where one is bound to use a double primitive.
 *
 * @param value a Double value, may be null
 * @return value if value is not null, else Double.NaN.
 */
public static double notNull(Double value){
    try{
        //handles Double.NAN as well
        if(value == null){
            // Unboxes to Double.NaN, so callers cannot tell a null input from a NaN input.
            return NAN;
        }else{
            return value;
        }

    }catch(NumberFormatException e){
        throw passThrough(e);
    }
}

/**
 * Parses the given string.
 *
 * @return the parsed Double, or null if value is null or can not be parsed
 */
public static Double valueOf(String value){
    try{
        // Null and unparsable text both give null, never an exception.
        return (value == null) ? null : Double.valueOf(value);

    }catch(NumberFormatException e){
	return null;
    }
}

/**
 * Tries to convert given {@link Number} to {@link Double}
 *
 * @param obj object to convert
 * @return Double if obj can be converted, else null
 */
public static Double asDouble(Object obj){
    try{
        // A null or a Double is returned as it is; the cast of null is allowed and yields null.
        if(obj == null || obj instanceof Double){
            return (Double) obj;
        }
        if(!(obj instanceof Number)){
            return null;
        }
        // Any other Number is widened through doubleValue, which can round: Long 9007199254740993
        // becomes 9007199254740992.0.
        return ((Number) obj).doubleValue();

    }catch(NumberFormatException e){
	throw passThrough(e);
    }
}

/** Returns the ratio of <code>num</code> and <code>den</code>
 * If either is <code>null</code> then null is returned.
 * If den is <code>0</code> then {@link #NAN} is returned.
 */
public static Double ratio(Double num, Double den) {
    try{
        if (num == null || den == null) {
            return null;
        } else {
            // Both 0.0 and -0.0 count as zero here and give NaN, not an infinity.
            return (den.doubleValue() == 0) ? NAN : num/den; 
        }

    }catch(NumberFormatException e){
        throw passThrough(e);
    }
}

/** Returns the product of <code>values</code>
 * If any element is <code>null</code> then null is returned.
 */
public static Double product(Double... values) {

    try{
        // An empty or null array gives null, not the empty product 1.
        if (values == null || values.length == 0) {
            return null;
        }

        // Starts at 1, the multiplicative identity: product(2.0, 3.0, 0.5) gives 3.0.
        double out = 1;
        for (Double value : values) {
            if (value == null) {
                return null;
            }

            out *= value;
        }
        return out;

    }catch(NumberFormatException e){
        throw passThrough(e);
    }
}

/**
 * Returns NaN for a null or empty array; a NaN element also makes the result NaN through Math.min.
 */
public static double min(double... vals){
    try{
        if (vals == null || vals.length == 0) {
            return Double.NaN;
        }
        double min = Double.MAX_VALUE;
        for (double val : vals) {
            min = Math.min(min, val);
        }
        return min;

    }catch(NumberFormatException e){
        throw passThrough(e);
    }
}

/**
 * Returns NaN for a null or empty array; a NaN element also makes the result NaN through Math.max.
 */
public static double max(double... vals){
    try{
        if (vals == null || vals.length == 0) {
            return Double.NaN;
        }
        // Seeded with the most negative finite double; Double.MIN_VALUE is the smallest positive
        // value and would be too large a seed for all-negative input.
        double max = -Double.MAX_VALUE;
        for (double val : vals) {
            max = Math.max(max, val);
        }
        return max;

    }catch(NumberFormatException e){
        throw passThrough(e);
    }
}

/**
 * This pattern can be supplied to different widgets like edit controls, table column editors,
 * etc. where there is need to validate {@link Double} numbers being input.
 * The widget can choose to pass this string to {@link String#matches(String)} to ensure the input
 * matches before sending the input for further processing.
 *
 * if the following constraints are not met, then they will be adjusted and a warning will be logged.
 * 0 <= maxDigitNo <= 16
 * 0 <= maxDecimalNo <= 16
 * If the adjusted maxDecimalNo is greater than the adjusted maxDigitNo, an
 * {@link IllegalArgumentException} is thrown.
 *
 * @param negativesAllowed - if negative numbers are to be handled
 * @param maxDigitNo - max number of digits control should handle
 * @param maxDecimalNo - max number of decimals control should handle
 * @return pattern string that can be used to validate numbers
 */
public static String createDoublePatternString(boolean negativesAllowed, int maxDigitNo, int maxDecimalNo){
    try{

        // Clamps into 0..MAX_PARSABLE_DIGITS: 20 becomes 16, -3 becomes 0.
        int adjustedMaxDigitNo = Math.max(0, Math.min(MAX_PARSABLE_DIGITS, maxDigitNo));
        if(adjustedMaxDigitNo != maxDigitNo){
            LogWriter.Warn(Doubles.class, String.format("maxDigitNo has been adjusted.", maxDigitNo, adjustedMaxDigitNo));
        }

        int adjustedMaxDecimalNo = Math.max(0, Math.min(MAX_PARSABLE_DIGITS, maxDecimalNo));
        if(adjustedMaxDecimalNo != maxDecimalNo){
            LogWriter.Warn(Doubles.class, String.format("maxDecimalNo has been adjusted.", maxDecimalNo, adjustedMaxDecimalNo));
        }

        // Checked after clamping, so (5, 20) throws because 16 decimals exceed 5 digits.
        if(adjustedMaxDecimalNo > adjustedMaxDigitNo){
            throw new IllegalArgumentException(String.format("No of decimals can not be greater than no of max digits.", adjustedMaxDecimalNo, adjustedMaxDigitNo));
        }

        String pattern = "";

        // With no decimals the pattern is digits only, with an optional leading minus if
        // negativesAllowed; the empty string matches. Otherwise the lookaheads cap total length at
        // maxDigitNo + 1 characters (room for the dot), or maxDigitNo + 2 with a minus: with 5
        // digits and 2 decimals "123.45" passes and "12345.67" fails.
        if(adjustedMaxDecimalNo == 0){
            //there are no decimals, so just one regex
            pattern = new StringBuilder()
                    .append((negativesAllowed) ? "-?" : "")
                    .append("\\d{0,").append(adjustedMaxDigitNo).append("}")
                    .toString();
        }else{

            //the pattern itself is additionally checking if the length is not exceeding the number of edit control characters

            //the first part handles a positive number.
            //the second part handles a negative number


            pattern = String.format("((?=^.{0,%d}$)^\\d{0,%d}(\\.\\d{0,%d})?$)" + ((negativesAllowed) ? "|((?=^.{0,%d}$)^-\\d{0,%d}(\\.\\d{0,%d})?$)" : ""),
                                        adjustedMaxDigitNo + 1, adjustedMaxDigitNo, adjustedMaxDecimalNo,
                                            adjustedMaxDigitNo + 2, adjustedMaxDigitNo, adjustedMaxDecimalNo);
        }

        return pattern;

    }catch(NumberFormatException e){
        throw passThrough(e);
    }
}

//cannot be instantiated
private Doubles(){
    // Throws even when reached through reflection, so no instance can exist.
    throw new AssertionError();
}

//returns the given exception unchanged so it can be rethrown
private static NumberFormatException passThrough(NumberFormatException e){
    return e;
}

}
