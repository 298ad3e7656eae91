package com.ib.indicators;

/**
 * Formats the value a study shows, to the given number of decimals.
 */
public interface ValueFormatter {

   String format(int decimals, SharedPlottingIndicator<?> indicator);
}
