package feature.search.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.font.FontManager;

import jclient.ClientApp;

import belvalio.Settings;

class SearchPanelTest {
	private SearchPanel panel;

	@BeforeEach
	void createPanel() {
		ClientApp app = ClientApp.create();
		app.register(Settings.class, new Settings());
		app.register(FontManager.class, new FontManager());
		panel = new SearchPanel(null);
	}

	@Test
	void typedTextListsTheMatchingWindowsAndSettingsAndClearingEndsTheSearch() {
		panel.getTextField().setText("scann");

		// the window, then the settings page
		assertEquals(List.of("Scanner", "Mosaic Scanner"), texts(SearchPanel.getResultList(panel)));
		assertTrue(SearchPanel.getResultList(panel).getComponent(0).isEnabled());

		panel.getTextField().setText("");

		assertEquals(0, SearchPanel.getResultList(panel).getComponentCount());
	}

	@Test
	void choosingAWindowThatIsNotOpenShowsWhy() {
		panel.getTextField().setText("Trades");
		JMenuItem trades = (JMenuItem) SearchPanel.getResultList(panel).getComponent(0);

		trades.doClick();

		List<String> shown = texts(SearchPanel.getResultList(panel));
		assertEquals(1, shown.size());
		assertTrue(shown.get(0).startsWith("Window not open"));
		assertFalse(SearchPanel.getResultList(panel).getComponent(0).isEnabled());
	}

	@Test
	void textWithoutMatchesSaysSo() {
		panel.getTextField().setText("no such window");

		List<String> shown = texts(SearchPanel.getResultList(panel));
		assertEquals(1, shown.size());
		assertFalse(SearchPanel.getResultList(panel).getComponent(0).isEnabled());
	}

	private static List<String> texts(JPopupMenu popup) {
		List<String> result = new ArrayList<String>();
		for (Component c : popup.getComponents()) {
			result.add(((JMenuItem) c).getText());
		}
		return result;
	}
}
