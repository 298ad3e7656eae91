package trader.tab;

import java.awt.Window;

import jclient.CustomTable;
import jclient.PositionModel;

/**
 * What a page container needs of the active tab: the window that holds it, its page and its
 * table.
 */
public interface TabContext {

	/** The window the tab is shown in. */
	Window ownerWindow();

	/** The tab's page; null for a tab without one. */
	PositionModel positionModel();

	/** The table the tab shows; null for a tab without one. */
	CustomTable table();
}
