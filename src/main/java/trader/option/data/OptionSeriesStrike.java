package trader.option.data;

import jclient.Instrument2;
import jclient.Position;

import jtable.basic.BranchFlags;

/**
 * A strike row of an option series: the option contract of one strike, in the branch (the filter
 * bar of its series) that shows it.
 */
public class OptionSeriesStrike extends Position {

	public OptionSeriesStrike(Instrument2 contract, BranchFlags<Position> filterBar) {
		super(contract, null);
		setBranch(filterBar);
	}

	/** The filter bar of the series the row belongs to. */
	public BranchFlags<Position> getFilterBar() {
		return getBranch();
	}
}
