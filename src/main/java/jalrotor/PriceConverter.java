package jalrotor;

/**
 * Converts an amount in a currency into the base currency; IDENTITY leaves every amount as it is
 * (conversion turned off).
 */
public interface PriceConverter {

    PriceConverter IDENTITY = new PriceConverter() {
        @Override
        public double convert(double amount, String currency) {
            return amount;
        }

        @Override
        public boolean supports(String currency) {
            return true;
        }
    };

    /** The amount, given in currency, in the base currency. */
    double convert(double amount, String currency);

    /** Whether amounts in the currency can be converted. */
    boolean supports(String currency);
}
