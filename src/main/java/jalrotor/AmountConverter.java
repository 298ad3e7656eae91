package jalrotor;

/**
 * Converts amounts between a currency and the base currency.
 */
interface AmountConverter
{
    /** The amount in the base currency; Double.MAX_VALUE when no rate is known. */
    double multiply(double amount, String currency);

    /** The base currency amount in the currency; Double.MAX_VALUE when no rate is known. */
    double divide(double amount, String currency);

    boolean hasRate(String currency);
}
