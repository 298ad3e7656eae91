package jccp;

/**
 * Thrown when a binary market data stream ends before a value it announced.
 */
public class StreamException extends Exception
{
	private static final long serialVersionUID = 1L;

	public StreamException()
	{
	}

	public StreamException( String message)
	{
		super( message);
	}
}
