package norrivio.algo;

/**
 * The result of checking an attribute's value against its rules: valid, or the message that tells
 * the user what is wrong.
 */
public class Evaluation
{
    public static final Evaluation VALID = new Evaluation(null);

    private final String m_message;

    public Evaluation(String message)
    {
        m_message = message;
    }

    public boolean isValid()
    {
        return m_message == null;
    }

    public String getMessage()
    {
        return m_message;
    }

    @Override
    public String toString()
    {
        return isValid() ? "valid" : m_message;
    }
}
