package feature.search.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.font.FontManager;
import feature.search.ResultGroup;
import feature.search.SearchContext;
import feature.search.SearchListener;
import feature.search.SearchResult;
import feature.search.SearchSource;
import feature.search.SearchTarget;
import feature.search.local.LocalEntry;

import jclient.ClientApp;
import jclient.StandInSupport;

import belvalio.Settings;

class SearchResultsPanelTest {
	private final List<String> located = new ArrayList<String>();
	private JFrame frame;
	private SearchResultsPanel panel;

	@BeforeEach
	void show() throws Exception {
		ClientApp app = ClientApp.create();
		Settings settings = new Settings();
		app.register(Settings.class, settings);
		app.register(FontManager.class, new FontManager());
		settings.getWorkspaces().applyFontSettings(app);
		SwingUtilities.invokeAndWait(() -> {
			panel = new SearchResultsPanel();
			frame = new JFrame("search");
			frame.getContentPane().add(panel, BorderLayout.CENTER);
			frame.setSize(300, 220);
			frame.setVisible(true);
			frame.validate();
		});
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	@Test
	void aPageShowsTheResultsThatFitAndNextShowsTheRest() throws Exception {
		SearchResults results = results(40);
		SwingUtilities.invokeAndWait(() -> panel.showResults(results));
		List<String> first = shownTexts();
		assertTrue(first.size() > 1 && first.size() < 40, first.toString());
		assertEquals("Result 0", first.get(0));

		SwingUtilities.invokeAndWait(() -> button(NavigationAction.class).doClick());

		List<String> second = shownTexts();
		assertEquals("Result " + first.size(), second.get(0));
		assertTrue(results.hasPrevious());
		SwingUtilities.invokeAndWait(() -> button(PreviousAction.class).doClick());
		assertEquals(first, shownTexts());
	}

	@Test
	void clickingAResultLocatesItsTargetAndAFailureIsShown() throws Exception {
		SwingUtilities.invokeAndWait(() -> panel.showResults(results(2)));
		JLabel link = links().get(1);

		SwingUtilities.invokeAndWait(() -> link.dispatchEvent(
				new MouseEvent(link, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false)));
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(List.of("Result 1"), located);
		assertTrue(SearchResultsPanel.getCurrentResults(panel).hasStatus());
		assertEquals("Result 1 is closed", SearchResultsPanel.getCurrentResults(panel).getStatus().getText());
	}

	@Test
	void entriesOfComponentsThatAreNotShownAreDroppedUnlessAllAreAsked() throws Exception {
		JButton transmit = new JButton("Transmit");
		SwingUtilities.invokeAndWait(() -> {
			((JPanel) frame.getContentPane()).add(transmit, BorderLayout.SOUTH);
			frame.validate();
		});
		SearchSource source = new SearchSource("Orders", "Order window");
		FilteringSearchListener shown = new FilteringSearchListener(null, source, false);
		FilteringSearchListener all = new FilteringSearchListener(null, source, true);
		for (FilteringSearchListener collector : List.of(shown, all)) {
			collector.add(new LocalEntry("Transmit", "Transmit"));
			collector.add(new LocalEntry("Cancel All", "Cancel All"));
		}

		assertEquals(List.of("Transmit"), keys(shown));
		assertEquals(List.of("Transmit", "Cancel All"), keys(all));
		SwingUtilities.invokeAndWait(() -> transmit.setEnabled(false));
		assertFalse(keys(new FilteringSearchListener(null, source, false) {{ add(new LocalEntry("Transmit", "Transmit")); }})
				.contains("Transmit"));
	}

	private static List<String> keys(FilteringSearchListener collector) {
		List<String> keys = new ArrayList<String>();
		collector.getItems().forEach(item -> keys.add(item.getEntry().getKey()));
		return keys;
	}

	private SearchResults results(int count) {
		ResultGroup group = new ResultGroup("Windows", null);
		SearchResults results = new SearchResults();
		for (int i = 0; i < count; i++) {
			final String text = "Result " + i;
			results.add(new SearchResult(group, text, new SearchTarget() {
				@Override
				public void locate(SearchContext source, SearchListener listener) {
					located.add(text);
					listener.onError(text + " is closed");
				}

				@Override
				public String getLabel() {
					return text;
				}

				@Override
				public String getDetails() {
					return null;
				}

				@Override
				public boolean isAvailable(SearchContext source) {
					return true;
				}

				@Override
				public boolean isDuplicateOf(SearchContext source, SearchTarget alternative) {
					return false;
				}
			}));
		}
		return results;
	}

	private List<JLabel> links() {
		List<JLabel> links = new ArrayList<JLabel>();
		collect(SearchResultsPanel.getScrollPane(panel).getViewport(), links);
		return links;
	}

	private List<String> shownTexts() {
		List<String> texts = new ArrayList<String>();
		for (JLabel link : links()) {
			texts.add(link.getText());
		}
		return texts;
	}

	private static void collect(Container container, List<JLabel> links) {
		for (Component c : container.getComponents()) {
			if (c instanceof LinkLabel) {
				links.add((JLabel) c);
			} else if (c instanceof Container) {
				collect((Container) c, links);
			}
		}
	}

	private AbstractButton button(Class<?> actionClass) {
		return find(panel, actionClass);
	}

	private static AbstractButton find(Container container, Class<?> actionClass) {
		return StandInSupport.find(container, AbstractButton.class, b -> actionClass.isInstance(b.getAction()));
	}
}
