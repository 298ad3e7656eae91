package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.search.ui.SearchPanel;
import feature.search.ui.SearchResultsPanel;

/**
 * The search field of the main window's menu bar lists its matches in the first commit's results
 * panel: the windows under the search's header, then the configuration's pages under their group;
 * a text that matches nothing says so.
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
		close(frame);
	}

	/** The texts of the labels of the showing results panel, top down. */
	private static List<String> shownTexts() {
		return onEdt(() -> {
			List<String> texts = new ArrayList<String>();
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				SearchResultsPanel panel = w.isShowing() ? find(w, SearchResultsPanel.class, p -> p.isShowing()) : null;
				if (panel != null) {
					for (JLabel label : findAll(panel, JLabel.class)) {
						texts.add(label.getText());
					}
				}
			}
			return texts;
		});
	}
}
