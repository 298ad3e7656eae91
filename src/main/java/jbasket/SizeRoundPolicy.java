package jbasket;

import java.io.Serializable;

/**
 * How basket order sizes are rounded: to a multiple of a lot, to the nearest lot, down or up, or
 * not at all.
 */
public class SizeRoundPolicy implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum Mode { NONE, NEAREST, DOWN, UP }

	private Mode mode = Mode.NONE;
	private int lot = 1;

	public Mode getMode() { return mode; }

	public void setMode( Mode mode) { this.mode = mode == null ? Mode.NONE : mode; }

	public int getLot() { return lot; }

	/** The lot sizes are rounded to; at least 1. */
	public void setLot( int lot) { this.lot = Math.max( 1, lot); }

	/** The quantity rounded to a multiple of the lot by the mode; unchanged for NONE. */
	public double round( double quantity)
	{
		if (mode == Mode.NONE  ||  Double.isNaN( quantity)  ||  quantity == Double.MAX_VALUE)
		{
			return quantity;
		}

		double lots = quantity / lot;
		double rounded = mode == Mode.DOWN ? Math.floor( lots) : mode == Mode.UP ? Math.ceil( lots) : Math.rint( lots);

		return rounded * lot;
	}
}
