package cybezo.financials;

/**
 * A dividend figure of the financial summary: an estimated dividend is shown apart from a
 * declared one.
 */
public interface DividendValue {
    boolean isEstimate();
}
