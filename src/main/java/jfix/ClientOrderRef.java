package jfix;

/**
 * The client's reference of an order (tag 11): the order id, optionally followed by '.' and a
 * suffix the client added.
 */
public class ClientOrderRef
{
	private final String value;

	public ClientOrderRef( String value)
	{
		this.value = value == null ? "" : value.trim();
	}

	/** The order id; 0 when the reference holds none. */
	public int getOrderId()
	{
		int dot = value.indexOf( '.');

		try
		{
			return Integer.parseInt( dot < 0 ? value : value.substring( 0, dot));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** The reference as it is written in a message. */
	public String asString() { return value; }

	@Override
	public String toString() { return value; }
}
