package trader.permticket.embed;

/**
 * The side actions of a ticket panel: the side an order takes when it has none.
 */
public class OrderActions
{
	private char defaultSide;

	public boolean hasDefaultSide()
	{
		return defaultSide != 0;
	}

	public char getDefaultSide()
	{
		return defaultSide;
	}

	public void setDefaultSide( char side )
	{
		defaultSide = side;
	}
}
