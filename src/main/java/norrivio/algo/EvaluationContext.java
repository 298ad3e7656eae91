package norrivio.algo;

/**
 * What an attribute's value is checked in: the exchange the order routes to and the order's
 * account and contract.
 */
public class EvaluationContext
{
    private final String m_exchange;
    private final AlgoContext m_context;

    public EvaluationContext(String exchange, AlgoContext context)
    {
        m_exchange = exchange;
        m_context = context;
    }

    public String getExchange()
    {
        return m_exchange;
    }

    public AlgoContext getContext()
    {
        return m_context;
    }
}
