/*
 * Holds a record's original strike, current strike and display text made from the security type
 * and strike. Ordering, equality and hash code use only the original strike, so prices with the
 * same original but different current strikes are equal.
 */
package elrelin;

import jfix.SecurityType;

/**
 * Data holder
 */
public class StrikePrice implements Comparable<StrikePrice> {
    /**
     * Both strikes are Double.MAX_VALUE, so it sorts after any finite strike, and toString returns
     * null.
     */
    public static StrikePrice EMPTY = new StrikePrice();
    private final double originalStrike;
    private final double strike;
    private final String description;

    public double getOriginalStrike() {
        return originalStrike;
    }

    public double getStrike() {
        return strike;
    }

    public boolean hasValidOriginalStrike() {
        return jutils.Log.isValid(originalStrike);
    }

    public StrikePrice(DataRecord dataRecord) {
        // Each value is cast and unboxed, so a null value throws NullPointerException and a
        // non-Double one throws ClassCastException.
        this.originalStrike = (Double) dataRecord.getValue(ColumnIdEnum.ORIGINAL_STRIKE, false);
        this.strike = (Double) dataRecord.getValue(ColumnIdEnum.STRIKE, false);
        final SecurityType secType = (SecurityType) dataRecord.getValue(ColumnIdEnum.SEC_TYPE, false);
        description = trader.common.PnLCalculations.describeStrike(secType, strike);
    }

    private StrikePrice() {
        originalStrike = Double.MAX_VALUE;
        strike = Double.MAX_VALUE;
        description = null;
    }

    @Override
    public int compareTo(StrikePrice strikePrice) {
        return Double.compare(originalStrike, strikePrice.originalStrike);
    }

    @Override
    public int hashCode() {
        return (int) originalStrike;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof StrikePrice) {
            result = originalStrike == ((StrikePrice) obj).originalStrike;
        }
        return result;
    }

    @Override
    public String toString() {
        return description;
    }
}
