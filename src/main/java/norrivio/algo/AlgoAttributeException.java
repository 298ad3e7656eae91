package norrivio.algo;

/**
 * An algorithm's attribute holds no valid value; the reason says why.
 */
public class AlgoAttributeException extends AlgoException
{
    private final String m_reason;

    public AlgoAttributeException(String reason)
    {
        super(reason);
        m_reason = reason;
    }

    public String getReason()
    {
        return m_reason;
    }
}
