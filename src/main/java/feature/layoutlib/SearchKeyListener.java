package feature.layoutlib;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import jutils.Log;

/**
 * Listens for Enter key in the search box and triggers a search.
 * If the search box is empty when Enter is pressed, loads the layouts of the
 * current data supplier type.
 */
class SearchKeyListener extends KeyAdapter {

	/** The parent browser for executing searches. */
	final LayoutBrowser controller;
	/** The search text field. */
	final LayoutSearchField searchBox;

	/**
	 * Creates a new search key listener.
	 *
	 * @param searchBox the search text field
	 * @param controller the parent browser
	 */
	SearchKeyListener(LayoutSearchField searchBox,
			LayoutBrowser controller) {
		super();
		this.searchBox = searchBox;
		this.controller = controller;
	}
	/**
	 * Handles key release events - triggers a search on Enter.
	 *
	 * <ul>
	 *   <li>If the search text is not empty, applies the search query.</li>
	 *   <li>If empty, loads the layouts of the current data supplier type.</li>
	 * </ul>
	 *
	 * @param evt the key event
	 */
	@Override
	public void keyReleased(KeyEvent evt) {
		String[] _flags = LayoutBrowser.checkFlags();
		// Only the release of Enter acts; other keys are ignored.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			String searchText = searchBox.getQuery();
			// When checkFlags returns null, any typed text is ignored and the code falls through
			// to loadLayouts.
			if (_flags != null) {
				if (!Log.isEmpty(searchText)) {
					// User typed something - search for it
					LayoutBrowser.applySearch(
							searchBox.host, searchText);
					// Returning here keeps the search from also triggering a full reload.
					return;
				}
			}
			// Search box is empty - load by the current data supplier type
			LayoutBrowser.loadLayouts(
					searchBox.host,
					LayoutBrowser.getSupplierType(searchBox.host));
		}
	}
}
