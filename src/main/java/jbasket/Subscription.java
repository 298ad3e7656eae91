package jbasket;

/**
 * The market data subscription (exchange and type) that a basket's prices come from.
 */
public class Subscription extends belvalio.Subscription
{
	public Subscription( String exchange, String type, boolean approved)
	{
		super( exchange, type, approved);
	}
}
