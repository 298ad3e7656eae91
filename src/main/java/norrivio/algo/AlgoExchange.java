package norrivio.algo;

/**
 * An exchange (destination) that offers algorithms: its name, its algorithms, whether a sent
 * algorithmic order may be modified, and whether an order routed there must name an algorithm.
 */
public class AlgoExchange
{
    private final String m_name;
    private final AlgorithmMap m_algorithms = new AlgorithmMap();
    private final boolean m_allowsModification;
    private final boolean m_requiresValue;

    public AlgoExchange(String name, boolean allowsModification, boolean requiresValue)
    {
        m_name = name;
        m_allowsModification = allowsModification;
        m_requiresValue = requiresValue;
    }

    public String getName()
    {
        return m_name;
    }

    public AlgorithmMap getAlgorithms()
    {
        return m_algorithms;
    }

    public boolean allowsModification()
    {
        return m_allowsModification;
    }

    /** Whether an order routed to the exchange must name one of its algorithms. */
    public boolean requiresValue()
    {
        return m_requiresValue;
    }

    /** The section of the order ticket that offers the exchange's algorithms. */
    public trader.common.composite.ComponentElement getElement()
    {
        return new trader.common.composite.ComponentElement("algoexchange." + m_name, m_name, null);
    }

    @Override
    public String toString()
    {
        return m_name;
    }
}
