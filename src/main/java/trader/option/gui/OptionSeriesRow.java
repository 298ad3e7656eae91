package trader.option.gui;

import jclient.Instrument2;
import jclient.Position;

import jtable.basic.BranchFlags;

/**
 * An expiry row of an option series list: the calls or the puts of one expiry, with how many
 * strikes it holds, in the branch (the filter bar of its series) that shows it.
 */
public class OptionSeriesRow extends Position {
	private final boolean put;
	private final int count;

	public OptionSeriesRow(Instrument2 instrument, boolean put, int count, BranchFlags<Position> filterBar) {
		super(instrument, null);
		this.put = put;
		this.count = count;
		setBranch(filterBar);
	}

	public boolean isPut() {
		return put;
	}

	/** The number of strikes under the row. */
	public int getCount() {
		return count;
	}

	public BranchFlags<Position> getFilterBar() {
		return getBranch();
	}
}
