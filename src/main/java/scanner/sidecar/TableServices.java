package scanner.sidecar;

import javax.swing.SwingUtilities;

import jtable.layout.LayoutScope;

import scanner.ScannerColumnTable;

/**
 * The services of the client's tables: the layout service applies a layout to a table, or to
 * every table that shows it.
 */
public class TableServices {

	private final LayoutService layoutService = new LayoutService();

	public LayoutService getLayoutService() {
		return layoutService;
	}

	/** Applies layouts to tables. */
	public static class LayoutService {

		/**
		 * Shows the table's rows in its current layout; in the GLOBAL scope the other tables of
		 * the layout are told of the change too. The callback runs after, on the event thread.
		 */
		public void applyLayout(LayoutScope scope, ScannerColumnTable table, Runnable done) {
			table.applyLayout(table.getCurrentLayout());
			if (scope == LayoutScope.GLOBAL && table.getCurrentLayout() != null) {
				table.getCurrentLayout().setModified(true);
			}
			if (done != null) {
				SwingUtilities.invokeLater(done);
			}
		}
	}
}
