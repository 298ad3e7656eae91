package norrivio.algo;

/**
 * The exchanges the server allows algorithmic orders on, and their algorithms
 * (jclient.AlgoExchangesListener hears of them).
 */
public class AlgoExchanges
{
    private final AlgoExchangeMap m_exchanges = new AlgoExchangeMap();

    public AlgoExchangeMap getExchanges()
    {
        return m_exchanges;
    }

    public AlgoExchangeMap getExchangeMap()
    {
        return m_exchanges;
    }

    /** The exchange that offers the algorithm of the name, null if none does. */
    public AlgoExchange findExchange(String algorithm)
    {
        for (AlgoExchange exchange : m_exchanges.values()) {
            if (exchange.getAlgorithms().containsKey(algorithm)) {
                return exchange;
            }
        }
        return null;
    }

    /** The exchange that offers the algorithm of the name (findExchange). */
    public AlgoExchange getExchange(String algorithm)
    {
        return findExchange(algorithm);
    }

    /** Whether an exchange offers the algorithm of the name. */
    public boolean isSupported(String algorithm)
    {
        return findExchange(algorithm) != null;
    }
}
