package norrivio.algo;

/**
 * An algorithm or its exchange cannot be shown or used for an order.
 */
public class AlgoException extends Exception
{
    public AlgoException(String message)
    {
        super(message);
    }
}
