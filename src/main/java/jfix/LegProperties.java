package jfix;

/**
 * What the server sends back about a combo leg once it is validated: the contract id, its
 * ratio, side and exchange.
 */
public class LegProperties
{
	private final int conid;
	private final int ratio;
	private final char side;
	private final String exchange;

	public LegProperties( int conid, int ratio, char side, String exchange)
	{
		this.conid = conid;
		this.ratio = ratio;
		this.side = side;
		this.exchange = exchange;
	}

	public int getConid() { return conid; }

	public int getRatio() { return ratio; }

	public char getSide() { return side; }

	public String getExchange() { return exchange; }
}
