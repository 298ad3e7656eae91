package trader.tab;

import jclient.Position;
import jclient.PositionModel;

/**
 * What the menus act on: the tab book of the current page, the page's model and its selected row.
 * The application hands out the host that it registered (ClientApp.lookup).
 */
public interface TabHost {

	/** The tab book that shows the current page, or null when there is none. */
	TabEvent currentTab();

	/** The model of the current page, or null when there is none. */
	PositionModel positionModel();

	/** The selected row of the current page, or null when none is selected. */
	Position position();

	/** Brings the current page up to date after its rows changed. */
	void onPendingPage();
}
