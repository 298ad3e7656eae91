package sollerex;

/**
 * Why the price scans of an aggregation cannot be added up: their domains do not overlap, a
 * currency has no conversion rate, or a price set lacks the scan asked for.
 */
final class TPSAggregation
{
    private TPSAggregation() {
    }

    /** The scans' domains have no common range to aggregate over. */
    static final class NotOverlappingException extends Exception
    {
        private static final long serialVersionUID = 1L;

        NotOverlappingException(final String message) {
            super(message);
        }
    }

    /** A position's currency has no valid rate into the base currency. */
    static final class MissingConversionRateException extends Exception
    {
        private static final long serialVersionUID = 1L;

        MissingConversionRateException(final String message) {
            super(message);
        }
    }

    /** A price set has no scan of the type aggregated, or an empty one. */
    static final class InvalidTPSException extends Exception
    {
        private static final long serialVersionUID = 1L;

        InvalidTPSException(final String message) {
            super(message);
        }
    }
}
