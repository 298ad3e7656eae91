package jalvatra.api;

import com.ib.jolt.ref.interest.Currency;

import java.util.HashMap;

/**
 * Types of the attributes of a portfolio in the risk engine.
 */
public class RiskPortfolioDescriptors
{
    /** Amounts of a portfolio by currency: its cash, its crypto securities, what it borrowed. */
    public static class CurrencyValueMap extends HashMap<Currency, Double>
    {
        private static final long serialVersionUID = 1L;
    }
}
