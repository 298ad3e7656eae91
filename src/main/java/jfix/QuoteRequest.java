package jfix;

/**
 * A request for quote that the server forwards: the order it is for (tag 11), the side (54) and
 * the size (38).
 */
public class QuoteRequest
{
	private final ClientOrderRef orderRef;
	private final char side;
	private final int size;

	public QuoteRequest( FixMessageFields body)
	{
		String ref = body.getString( 11);

		this.orderRef = new ClientOrderRef( ref == null ? "" : ref);
		this.side = body.getToken( 54);
		this.size = body.getInt( 38);
	}

	public ClientOrderRef getOrderRef() { return orderRef; }

	public char getSide() { return side; }

	public int getSize() { return size; }

	@Override
	public String toString()
	{
		return orderRef + " " + OrderFormatter.formatSide( side) + " " + size;
	}
}
