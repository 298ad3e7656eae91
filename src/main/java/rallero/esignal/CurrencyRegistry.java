package rallero.esignal;

import java.util.HashMap;
import java.util.Map;

/**
 * The currency of each symbol as the feed's level 1 messages give it; the latest message wins.
 */
final class CurrencyRegistry
{
    private static final CurrencyRegistry INSTANCE = new CurrencyRegistry();

    private final Map<String, String> currencies = new HashMap<String, String>();

    private CurrencyRegistry()
    {
    }

    static CurrencyRegistry getInstance()
    {
        return INSTANCE;
    }

    synchronized void put(String symbol, String currency)
    {
        currencies.put(symbol, currency);
    }
}
