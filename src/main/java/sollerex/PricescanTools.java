package sollerex;

import java.util.GregorianCalendar;

import com.ib.jolt.ref.time.Expiry;

/**
 * Checks of the values a pricescan request brings: prices and rates that are set, ranges and
 * expiries.
 */
public interface PricescanTools
{
    /**
     * The change of the underlying's price the pricescan is to cover, or NaN when the request
     * names none.
     */
    static double getRequestedRange(final AggregatedPricescanRequestIf request) {
        final Double change = request.getExpectedDomainRangeChange();
        return change == null ? Double.NaN : change.doubleValue();
    }

    /** A number that is set: neither NaN, infinite nor the unset value Double.MAX_VALUE. */
    static boolean isValidRaw(final double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value) && value != Double.MAX_VALUE;
    }

    static boolean isValid(final Double value) {
        return value != null && isValidRaw(value.doubleValue());
    }

    static boolean isNonNegativeNonZeroValid(final Double value) {
        return isValid(value) && value.doubleValue() > 0.0;
    }

    /**
     * True when the expiry is before the base date; without a base date, before today.
     */
    static boolean isExpired(final Expiry baseDate, final Expiry expiry) {
        final Expiry base = baseDate != null ? baseDate : new Expiry(new GregorianCalendar());
        return expiry.toYYYYMMDD().compareTo(base.toYYYYMMDD()) < 0;
    }
}
