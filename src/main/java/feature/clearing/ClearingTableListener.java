/*
 * Reacts to the clearing model on behalf of a clearing table shown in a dialog. applyColumnWidths
 * resizes the columns when the clearing column is shown or hidden and marks and selects the row of
 * the selected clearing. It then queues a ColumnResizeTask that fits the viewport and the dialog.
 * onSelectionDone copies the chosen clearing to the handler and disposes the dialog. The table
 * field and getDialog give the resize task access to this state.
 */
package feature.clearing;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * Listener to layout updates and the selection of a clearing.
 * 
 */
final class ClearingTableListener implements ClearingModelListener {
	final ClearingScrollPane table;
	private final JDialog dialog;

	public ClearingTableListener(final ClearingScrollPane table, final JDialog dialog) {
		this.table = table;
		this.dialog = dialog;
	}

	/**
	 * Resizes the clearing table columns.
	 * 
	 * @param isMultiClearing False to hide clearing column, true to show.
	 * @param scrollToSelection True to scroll the marked row into view.
	 */
	@Override
	public void applyColumnWidths(final boolean isMultiClearing, final boolean scrollToSelection) {

		// Whether the model currently shows the clearing column. Comparing this with the requested
		// isMultiClearing decides which width branch runs.
		final boolean widened = ClearingScrollPane.getModelOf(table).isClearingColumnShown();

		final JScrollPane scrollPane = ClearingScrollPane.getScrollPaneOf(table);
		if (scrollPane != null) {
			// The vertical scroll bar is hidden first. ColumnResizeTask turns it back on only when
			// the content turns out to be taller than the dialog.
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		}

		// When the requested state differs, the structure change is fired before the widths are
		// set, so the widths apply to the rebuilt columns.
		if (widened != isMultiClearing) {
			ClearingScrollPane.getModelOf(table).fireTableStructureChanged();

			// In multi-clearing mode only column 0 is pinned to 20 pixels, both preferred and
			// maximum. Otherwise every column gets an unbounded maximum and a preferred width of
			// 50.
			if (isMultiClearing) {
				// Fix Clearing column
				ClearingScrollPane.getTableOf(table).getColumnModel().getColumn(0)
						.setPreferredWidth(20);
				ClearingScrollPane.getTableOf(table).getColumnModel().getColumn(0).setMaxWidth(20);
			} else {
				final int count = ClearingScrollPane.getTableOf(table).getColumnModel()
						.getColumnCount();
				for (int i = 0; i < count; i++) {
					ClearingScrollPane.getTableOf(table).getColumnModel().getColumn(i)
							.setMaxWidth(Integer.MAX_VALUE);
					ClearingScrollPane.getTableOf(table).getColumnModel().getColumn(i)
							.setPreferredWidth(50);
					ClearingScrollPane.getTableOf(table).doLayout();
				}
			}
		} else {
			// When the state is unchanged, every column gets an unbounded maximum and a preferred
			// width of 150, and the structure change is fired afterwards.
			final int count = ClearingScrollPane.getTableOf(table).getColumnModel()
					.getColumnCount();
			for (int i = 0; i < count; i++) {
				ClearingScrollPane.getTableOf(table).getColumnModel().getColumn(i)
						.setMaxWidth(Integer.MAX_VALUE);
				ClearingScrollPane.getTableOf(table).getColumnModel().getColumn(i)
						.setPreferredWidth(150);
				ClearingScrollPane.getTableOf(table).doLayout();
			}
			ClearingScrollPane.getModelOf(table).fireTableStructureChanged();
		}

		// Select the selected clearing
		if (ClearingScrollPane.getModelOf(table).getSelectedClearing() != null) {
			// Linear search over the rows where the first match wins. A ClearingItem matches by
			// identity, and a ClearingGroup matches when its first clearing is the selected one.
			for (int i = 0; i < ClearingScrollPane.getModelOf(table).getRowCount(); ++i) {
				final Object item = ClearingScrollPane.getModelOf(table).getItemAt(i);
				if (item instanceof ClearingItem) {
					if (item == ClearingScrollPane.getModelOf(table).getSelectedClearing()) {
						ClearingScrollPane.getTableOf(table).setMarkedRow(i);
						ClearingScrollPane.getTableOf(table).getSelectionModel()
								.setSelectionInterval(i, i);
						break;
					}
				}
				if (item instanceof ClearingGroup) {
					if (((ClearingGroup) item).getClearingAt(0) == ClearingScrollPane.getModelOf(table)
							.getSelectedClearing()) {
						ClearingScrollPane.getTableOf(table).setMarkedRow(i);
						ClearingScrollPane.getTableOf(table).getSelectionModel()
								.setSelectionInterval(i, i);
						break;
					}
				}
			}
		}

		// Deferred with invokeLater so the viewport sizing runs after the column and selection
		// changes above have been processed.
		SwingUtilities.invokeLater(new ColumnResizeTask(this, scrollToSelection));
	}

	/**
	 * Applies the selected clearing and closes the dialog.
	 * {@inheritDoc}
	 */
	@Override
	public void onSelectionDone(final ClearingItem clearing) {
		// The account is copied before the dialog is disposed, so the handler already holds the
		// choice when the dialog closes.
		ClearingUtils.copyAccount(ClearingScrollPane.getHandler(table), clearing);
		dialog.dispose();
	}

	static JDialog getDialog(final ClearingTableListener listener) {
		return listener.dialog;
	}
}
