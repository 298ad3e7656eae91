package jclient;

/**
 * An update that a tree row handles: the record that changed, and whether the update is forced
 * (to be shown even while the row does not stream).
 */
public class RowUpdate
{
	private final MarketRecord record;
	private final boolean forced;

	public RowUpdate(MarketRecord record, boolean forced) {
		this.record = record;
		this.forced = forced;
	}

	public MarketRecord getRecord() {
		return record;
	}

	public boolean isForced() {
		return forced;
	}
}
