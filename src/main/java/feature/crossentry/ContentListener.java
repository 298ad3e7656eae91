package feature.crossentry;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.PositionModel;

import trader.order.EntrySource;
import trader.tab.TabListener;
import trader.tab.Tabable;

/**
 * Keeps a linked cross entry window with what is put into its frame: a tab dropped into the frame
 * hands the contract its page shows to the cross entry tab.
 */
class ContentListener implements TabListener {
	private final CrossEntryWindowManager manager;
	private final QuoteSnapshot tab;

	ContentListener(CrossEntryWindowManager manager, QuoteSnapshot tab) {
		this.manager = manager;
		this.tab = tab;
	}

	@Override
	public void onTab(Tabable added) {
		if (added == tab) {
			return;
		}
		PositionModel page = added.getPage();
		jclient.Position[] selected = page == null ? null : page.selectedPositions();
		Instrument2 contract = selected == null || selected.length == 0 ? null : selected[0].getInstrument();
		if (!Instrument2.isNull(contract) && CrossEntryWindowManager.canCrossEntry(contract)) {
			tab.enter(contract, OpenOrder.EMPTY, EntrySource.DEFAULT);
		}
	}

	CrossEntryWindowManager getManager() {
		return manager;
	}
}
