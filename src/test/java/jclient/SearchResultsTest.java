package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.configure.panels.custom.monitored_panels.HotkeysPanel;
import feature.search.ui.SearchPanel;
import feature.search.ui.SearchResultsPanel;

/**
 * The search field of the main window's menu bar lists its matches in the results
 * panel: the windows under the search's header, then the configuration's pages, the open account
 * window's values and the main window's hotkeys under their groups; a text that matches nothing
 * says so, an account value chosen flashes in its row of the account window (the
 * AccountLocator) and a hotkey chosen is shown in its row of the Hotkeys page (HotkeyLocator).
 */
class SearchResultsTest extends StandInSupport {

	@Test
	void typedTextListsWindowsAndSettingsInTheResultsPanel() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		JTextField field = onEdt(() -> find(find(frame.getJMenuBar(), SearchPanel.class), JTextField.class));

		SwingUtilities.invokeAndWait(() -> field.setText("scann"));
		List<String> shown = waitFor(() -> {
			List<String> texts = shownTexts();
			return texts.contains("Mosaic Scanner") ? texts : null;
		});
		assertTrue(shown.indexOf("Scanner") < shown.indexOf("Settings"), shown.toString());
		assertTrue(shown.indexOf("Settings") < shown.indexOf("Mosaic Scanner"), shown.toString());

		SwingUtilities.invokeAndWait(() -> field.setText("no such window"));
		assertEquals(List.of("No search results"), waitFor(() -> {
			List<String> texts = shownTexts();
			return texts.contains("No search results") ? texts : null;
		}));
		SwingUtilities.invokeAndWait(() -> field.setText(""));
		close(frame);
	}

	@Test
	void aHotkeyFoundOpensTheHotkeysPageAtItsRow() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		JTextField field = onEdt(() -> find(find(frame.getJMenuBar(), SearchPanel.class), JTextField.class));

		SwingUtilities.invokeAndWait(() -> field.setText("stack"));
		JLabel hotkey = waitFor(() -> onEdt(() -> shownLabels().stream().filter(l -> "Dump Stack Traces".equals(l.getText())).findFirst().orElse(null)));
		assertTrue(shownTexts().contains("Hotkeys"), shownTexts().toString());
		click(hotkey);

		// the Hotkeys page, with the hotkey's row selected
		javax.swing.JTable table = waitFor(() -> onEdt(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				HotkeysPanel page = w.isShowing() ? find(w, HotkeysPanel.class) : null;
				if (page != null && page.model().getTable().getSelectedRow() >= 0) {
					return page.model().getTable();
				}
			}
			return null;
		}));
		assertEquals("Dump Stack Traces", onEdt(() -> table.getValueAt(table.getSelectedRow(), 0)));
		// the table flashes for about a second (feature.search.animation.Highlighter); the dialog closes after it
		Thread.sleep(1500);
		runOnEdt(() -> ClientApp.getInstance().getConfigurator().reset());
		close(frame);
	}

	@Test
	void anAccountValueFoundIsShownInItsRowOfTheAccountWindow() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		openPage(frame, jalrotor.AccountPanel.NAME);
		jalrotor.AccountPanel account = waitFor(() -> window(jalrotor.AccountPanel.class));
		waitOnEdt(() -> find(account.getContentPane(), javax.swing.JTable.class, t -> t.getRowCount() > 0 && "MaintMarginReq".equals(String.valueOf(t.getValueAt(t.getRowCount() - 1, 0)))));
		JTextField field = onEdt(() -> find(find(frame.getJMenuBar(), SearchPanel.class), JTextField.class));

		SwingUtilities.invokeAndWait(() -> field.setText("margin"));
		JLabel value = waitFor(() -> onEdt(() -> shownLabels().stream().filter(l -> "MaintMarginReq".equals(l.getText())).findFirst().orElse(null)));
		assertTrue(shownTexts().containsAll(List.of("Account", "InitMarginReq")), shownTexts().toString());
		click(value);

		// the row flashes: a frame over it on the account window's layered pane
		java.awt.Component flash = waitFor(() -> onEdt(() -> {
			java.awt.Component[] shown = account.getLayeredPane().getComponentsInLayer(javax.swing.JLayeredPane.DRAG_LAYER);
			return shown.length > 0 ? shown[0] : null;
		}));
		javax.swing.JTable margin = onEdt(() -> find(account.getContentPane(), javax.swing.JTable.class, t -> t.getRowCount() > 0 && "MaintMarginReq".equals(String.valueOf(t.getValueAt(t.getRowCount() - 1, 0)))));
		java.awt.Rectangle row = onEdt(() -> SwingUtilities.convertRectangle(margin, margin.getCellRect(margin.getRowCount() - 1, 0, true), account.getLayeredPane()));
		assertEquals(row.y, onEdt(() -> flash.getY()));
		close(account);
		close(frame);
	}

	/** A click released on the label, as the user gives it. */
	private static void click(JLabel label) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (java.awt.event.MouseListener l : label.getMouseListeners()) {
				l.mouseReleased(new java.awt.event.MouseEvent(label, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false, java.awt.event.MouseEvent.BUTTON1));
			}
		});
	}

	/** The texts of the labels of the showing results panel, top down. */
	private static List<String> shownTexts() {
		return onEdt(() -> {
			List<String> texts = new ArrayList<String>();
			for (JLabel label : shownLabels()) {
				texts.add(label.getText());
			}
			return texts;
		});
	}

	/** The labels of the showing results panel, top down (on the event thread). */
	private static List<JLabel> shownLabels() {
		List<JLabel> labels = new ArrayList<JLabel>();
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			SearchResultsPanel panel = w.isShowing() ? find(w, SearchResultsPanel.class, p -> p.isShowing()) : null;
			if (panel != null) {
				labels.addAll(findAll(panel, JLabel.class));
			}
		}
		return labels;
	}
}
