package jfix;

/**
 * One leg of a combo: the contract id, the ratio, the side (FIX tag 54 code) and the exchange.
 */
public class ComboLeg
{
	private final int conid;
	private final int ratio;
	private final char side;
	private final String exchange;

	public ComboLeg( int conid, int ratio, char side, String exchange)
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

	@Override
	public String toString()
	{
		return conid + "_" + ratio + "_" + side + (exchange == null ? "" : "@" + exchange);
	}
}
