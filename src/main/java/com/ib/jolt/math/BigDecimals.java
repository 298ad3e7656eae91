package com.ib.jolt.math;

import com.ib.jolt.util.DontObfuscate;

import java.math.BigDecimal;

@DontObfuscate
public class BigDecimals {

/**
 * Returns true if value is null or BigDecimal.ZERO and false otherwise.
 *
 * @param value BigDecimal to check
 * @return true if value is null or BigDecimal.ZERO and false otherwise.
 */
public static boolean isNullOrZero(BigDecimal value) {
    if (value == null) {
        return true;
    } else {
        // compareTo ignores scale, so 0.00 and 0E+3 count as zero where equals would say they
        // differ.
        return BigDecimal.ZERO.compareTo(value) == 0;
    }
}

/**
 * Returns true if value is not null and is equal to BigDecimal.ZERO and false otherwise.
 *
 * @param value a {@code BigDecimal}
 * @return true of value is not null and is equal to BigDecimal.ZERO and false otherwise.
 */
public static boolean isNonNullZero(BigDecimal value) {
    if (value == null) {
        return false;
    }

    return BigDecimal.ZERO.compareTo(value) == 0;
}

}
