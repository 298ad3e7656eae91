package scanner.filter;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** A new mode picked in a market cap row: the row shows the fields of that mode. */
class ModeChangeListener implements ItemListener {

	final MarketCapFilter filter;

	ModeChangeListener(MarketCapFilter filter) {
		this.filter = filter;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			MarketCapFilter.requestRefresh(filter);
		}
	}
}
