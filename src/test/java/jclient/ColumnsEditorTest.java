package jclient;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.configure.data_holders.layout.ColumnConfigPanel;
import feature.configure.data_holders.layout.LayoutConfigPanel;
import feature.configure.panels.custom.monitored_panels.ColumnsPanelHolder;

/**
 * The search field finds a column of the table on show, and its match opens the columns editor
 * (ColumnConfigPanel, through ColumnPanelLocator) at that column, where Remove and OK take it off
 * the table.
 */
class ColumnsEditorTest extends StandInSupport
{
	@Test
	void theSearchOpensTheColumnsEditorAtTheColumn() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		// the demo's order page Stocks, with its table's market data and order columns
		PositionModel page = waitOnEdt(() -> {
			for (int i = 0; i < frame.getTabCount(); i++) {
				if ("Stocks".equals(frame.getTab(i).getTitle())) {
					frame.selectTab(frame.getTab(i));
				}
			}
			PositionModel p = ClientApp.getInstance().tabs().getActivePage();
			return p != null && p.table() != null ? p : null;
		});
		jcolumn.Column bid = onEdt(() -> page.table().columnLayout().marketDataRow().columnAt(3));
		String header = onEdt(bid::getHeaderText);
		javax.swing.JTextField field = onEdt(() -> find(find(frame.getJMenuBar(), feature.search.ui.SearchPanel.class), javax.swing.JTextField.class));
		SwingUtilities.invokeAndWait(() -> field.setText(header));
		javax.swing.JLabel match = waitFor(() -> shownResult(header + " (" + new trader.common.tag.TagDescription(LayoutConfigPanel.MARKET_DATA_KEY).getText() + ")"));
		SwingUtilities.invokeAndWait(() -> { // a click released on the result, as the user gives it
			for (java.awt.event.MouseListener l : match.getMouseListeners()) {
				l.mouseReleased(new java.awt.event.MouseEvent(match, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false, java.awt.event.MouseEvent.BUTTON1));
			}
		});
		ColumnsPanelHolder editor = waitOnEdt(() -> ClientApp.getInstance().getConfigurator().dialog().currentPanel() instanceof ColumnsPanelHolder
				? (ColumnsPanelHolder) ClientApp.getInstance().getConfigurator().dialog().currentPanel() : null);
		ColumnConfigPanel columns = editor.columnsPanel().marketDataColumns();
		assertTrue(onEdt(columns::isShowing));
		// the column is found in the editor's list: the search's list closes (it would tell "Column not found")
		waitOnEdt(() -> match.isShowing() ? null : Boolean.TRUE);
		assertNull(shownResult("Column not found"));
		// the found column is selected in the shown list: Remove and OK take it off the page's table
		runOnEdt(() -> {
			java.awt.Rectangle at = columns.scrollToColumn(bid);
			javax.swing.JList<?> list = (javax.swing.JList<?>) SwingUtilities.getDeepestComponentAt(columns, at.x + 2, at.y + 2);
			list.setSelectedIndex(list.locationToIndex(SwingUtilities.convertPoint(columns, at.x + 2, at.y + 2, list)));
		});
		SwingUtilities.invokeAndWait(() -> button(columns, trader.common.tag.TagType.REMOVE.getText()).doClick());
		SwingUtilities.invokeAndWait(() -> button(SwingUtilities.getWindowAncestor(columns), trader.common.tag.TagType.OK.getText()).doClick());
		waitOnEdt(() -> java.util.stream.IntStream.range(0, page.table().getColumnCount())
				.noneMatch(c -> header.equals(page.table().getColumnName(c))) ? Boolean.TRUE : null);
		assertTrue(onEdt(() -> page.table().getColumnCount() > 0));
		runOnEdt(() -> ClientApp.getInstance().getConfigurator().reset());
		close(frame);
	}

	/** The showing label of the text in the search's results panel; null for none. */
	private static javax.swing.JLabel shownResult(String text) {
		return onEdt(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				feature.search.ui.SearchResultsPanel panel = w.isShowing() ? find(w, feature.search.ui.SearchResultsPanel.class, p -> p.isShowing()) : null;
				javax.swing.JLabel found = panel == null ? null : find(panel, javax.swing.JLabel.class, l -> l.isShowing() && text.equals(l.getText()));
				if (found != null)
					return found;
			}
			return null;
		});
	}
}
