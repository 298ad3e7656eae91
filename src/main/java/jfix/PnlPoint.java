package jfix;

/**
 * The profit and loss of a position at a point in time.
 */
public final class PnlPoint
{
	private final long time;
	private final double pnl;

	public PnlPoint( long time, double pnl)
	{
		this.time = time;
		this.pnl = pnl;
	}

	public long getTime() { return time; }

	public double getPnl() { return pnl; }
}
