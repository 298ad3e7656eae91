package jbasket;

/**
 * Thrown when a basket (its file, or the market data of its orders) cannot be processed.
 */
public class BasketException extends Exception
{
	private static final long serialVersionUID = 1L;

	public BasketException( String message)
	{
		super( message);
	}
}
