package trader.option.data;

import jclient.Instrument2;
import jclient.Position;
import jclient.RowBase;

import jtable.basic.BranchFlags;

/**
 * A strike row of an option series: the option contract of one strike, in the branch (the filter
 * bar of its series) that shows it. Its quote streams while it is subscribed.
 */
public class OptionSeriesStrike extends RowBase {

	public OptionSeriesStrike(Instrument2 contract, BranchFlags<Position> filterBar) {
		super(filterBar);
		setInstrument(contract);
		setBranch(filterBar);
	}

	/** The filter bar of the series the row belongs to. */
	public BranchFlags<Position> getFilterBar() {
		return getBranch();
	}
}
