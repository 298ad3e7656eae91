package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.oats.data.OatsReport;
import feature.oats.data.SubmitFieldsBase.ValueField;
import feature.oats.dialog.OatsDialog;
import feature.oats.table.DeskReportTable;
import feature.oats.table.ExecutionReportTable;
import feature.oats.table.OatsReportTableModel;
import feature.oats.table.ReportsTable;
import feature.search.ui.SearchPanel;
import feature.search.ui.SearchResultsPanel;

import jfix.SessionFixMessage;

import trader.common.tag.TagType;

/**
 * Classic > Reports: the window lists the session's orders as the stand-in's report service gives
 * them, a new order's report joins it, a report's dialog shows its desk and execution reports, Save
 * refuses a report without a value that its account requires and else has the service store it, and
 * the popup's Delete has it delete one. A user without orders opens it without a fault, and the
 * search's report windows bring it up. A refused order's report is dated when it was sent.
 */
class OatsReportsTest extends StandInSupport
{
	@Test
	void theReportsItemListsTheOrdersAsReportsWhoseSaveAndDeleteReachTheService() throws Exception {
		MainFrame frame = logOn();
		ClientApp app = ClientApp.getInstance();
		app.submitMessage(new SessionFixMessage(order("r1", 7)));
		waitFor(() -> app.getExecutions().getOrders().size() == 1 ? Boolean.TRUE : null);

		JMenuItem item = waitOnEdt(() -> item(frame.getJMenuBar(), TagType.REPORTS.getText()));
		runOnEdt(item::doClick);
		JFrame window = waitOnEdt(() -> window(JFrame.class, w -> "Reports".equals(w.getName())));
		ReportsTable table = onEdt(() -> find(window, ReportsTable.class));
		waitOnEdt(() -> table.getRowCount() == 1 ? Boolean.TRUE : null);
		app.submitMessage(new SessionFixMessage(order("r2", 4)));
		waitOnEdt(() -> table.getRowCount() == 2 ? Boolean.TRUE : null);
		OatsReportTableModel model = (OatsReportTableModel) table.getModel();
		// the rows in the table's order: the first order's report is the one of its size
		int at = onEdt(() -> model.getReport(0).getMainEntry().getQuantity() == 7 ? 0 : 1);
		OatsReport first = onEdt(() -> model.getReport(at));
		assertEquals(7, first.getMainEntry().getQuantity(), 0);

		runOnEdt(() -> {
			table.setRowSelectionInterval(at, at);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, table.getCellRect(at, 0, true).y + 3, 2, false));
		});
		OatsDialog dialog = waitOnEdt(() -> window(OatsDialog.class));
		assertEquals(1, (int) onEdt(() -> find(dialog, DeskReportTable.class).getRowCount()));
		assertEquals(1, (int) onEdt(() -> find(dialog, ExecutionReportTable.class).getRowCount()));
		// a proprietary account's report needs its contact: Save refuses it without one
		SwingUtilities.invokeLater(() -> button(dialog, "Save").doClick());
		JOptionPane refusal = waitOnEdt(() -> {
			JDialog shown = window(JDialog.class, d -> find(d, JOptionPane.class) != null);
			return shown == null ? null : find(shown, JOptionPane.class);
		});
		assertEquals(OatsReport.Status.DRAFT, first.getStatus());
		runOnEdt(() -> SwingUtilities.getWindowAncestor(refusal).dispose());
		runOnEdt(() -> {
			find(dialog, ValueField.class, JTextField::isEnabled).setText("Desk 4");
			button(dialog, "Save").doClick();
		});
		waitOnEdt(() -> first.getStatus() == OatsReport.Status.SAVED ? Boolean.TRUE : null);
		close(dialog);

		runOnEdt(() -> {
			table.setRowSelectionInterval(1 - at, 1 - at);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, table.getCellRect(1 - at, 0, true).y + 3, 1, true, MouseEvent.BUTTON3));
		});
		JMenuItem delete = waitOnEdt(() -> find(window, JMenuItem.class, i -> i.isShowing() && TagType.DELETE.getText().equals(i.getText())));
		runOnEdt(delete::doClick);
		waitOnEdt(() -> table.getRowCount() == 1 && model.getReport(0) == first ? Boolean.TRUE : null);

		close(window);
		close(frame);
	}

	@Test
	void aFirstOpeningWithoutOrdersRaisesNothingAndTheSearchBringsTheWindowUp() throws Exception {
		List<Throwable> raised = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			if (Arrays.toString(e.getStackTrace()).contains("feature.oats")) {
				raised.add(e);
			}
		});
		try {
			MainFrame frame = withWorkspace(logOn("trader", "trader123")); // a user without orders
			JMenuItem item = waitOnEdt(() -> item(frame.getJMenuBar(), TagType.REPORTS.getText()));
			runOnEdt(item::doClick);
			JFrame window = waitOnEdt(() -> window(JFrame.class, w -> "Reports".equals(w.getName())));
			// the search's Desk Report Window brings up the open Reports window: its list closes
			JTextField field = onEdt(() -> find(find(frame.getJMenuBar(), SearchPanel.class), JTextField.class));
			SwingUtilities.invokeAndWait(() -> field.setText("report"));
			JLabel desk = waitOnEdt(() -> shown(SearchResultsPanel.class) == null ? null
					: find(shown(SearchResultsPanel.class), JLabel.class, l -> "Desk Report Window".equals(l.getText())));
			runOnEdt(() -> Arrays.stream(desk.getMouseListeners()).forEach(l -> l.mouseReleased(
					new MouseEvent(desk, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1))));
			waitOnEdt(() -> shown(SearchResultsPanel.class) == null ? Boolean.TRUE : null);
			assertEquals(0, (int) onEdt(() -> find(window, ReportsTable.class).getRowCount()));
			assertEquals(List.of(), raised);
			close(window);
			close(frame);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	void aRefusedOrdersReportIsDatedWhenItWasSent() throws Exception {
		MainFrame frame = logOn("viewer", "viewer123"); // who may not trade: the stand-in refuses the order
		long sent = System.currentTimeMillis();
		ClientApp.getInstance().submitMessage(new SessionFixMessage("35=D\u00011=DU300001\u000111=v1\u000155=ACME\u000154=1\u000140=1\u000138=3\u0001"));
		JDialog refusal = waitOnEdt(() -> window(JDialog.class, d -> find(d, JOptionPane.class) != null));
		runOnEdt(refusal::dispose);
		Thread.sleep(1600);
		runOnEdt(waitOnEdt(() -> item(frame.getJMenuBar(), TagType.REPORTS.getText()))::doClick);
		JFrame window = waitOnEdt(() -> window(JFrame.class, w -> "Reports".equals(w.getName())));
		ReportsTable table = onEdt(() -> find(window, ReportsTable.class));
		waitOnEdt(() -> table.getRowCount() == 1 ? Boolean.TRUE : null);
		long time = onEdt(() -> ((OatsReportTableModel) table.getModel()).getReport(0).getMainEntry().getTime());
		assertTrue(time < sent + 500, "dated " + (time - sent) + " ms after it was sent");
		close(window);
		close(frame);
	}

	/** The first showing component of the type in a showing window; null when there is none. */
	private static <T extends java.awt.Component> T shown(Class<T> type) {
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			T found = w.isShowing() ? find(w, type, java.awt.Component::isShowing) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A market order to buy ACME for the session's first account. */
	private static String order(String clientId, int quantity) {
		return "35=D\u00011=DU100001\u000111=" + clientId + "\u000155=ACME\u000154=1\u000140=1\u000138=" + quantity + "\u0001";
	}
}
