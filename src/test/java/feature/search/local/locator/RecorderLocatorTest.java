package feature.search.local.locator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.configure.ConfigException;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.NewsConstants;
import feature.font.FontManager;
import feature.search.SearchContext;
import feature.search.SearchListener;
import feature.search.recorder.ArParent;
import feature.search.recorder.ComponentLocator;
import feature.search.recorder.Parent;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.MainFrame;

import belvalio.Settings;

class RecorderLocatorTest {
	private ClientApp app;
	private final JTabbedPane tabs = new JTabbedPane();
	private final JCheckBox outsideRth = new JCheckBox("Outside RTH");
	private Page page;

	@BeforeEach
	void registerPlugin() throws Exception {
		app = ClientApp.create();
		app.register(Settings.class, new Settings());
		app.register(FontManager.class, new FontManager());
		SwingUtilities.invokeAndWait(() -> {
			app.register(MainFrame.class, new MainFrame("search"));
			JPanel advanced = new JPanel();
			advanced.add(outsideRth);
			tabs.addTab("General", new JPanel());
			tabs.addTab("Advanced", advanced);
			page = new Page();
			page.add(tabs);
		});
		NewsConstants node = new NewsConstants(null, "Order_Settings", ApplicationMode.TRADING) {
			@Override
			public String tagName() {
				return "Order_Settings";
			}
		};
		node.setTitle("Orders");
		node.setPanel(page);
		app.getConfigurator().register(node);
	}

	@AfterEach
	void closeEditor() throws Exception {
		SwingUtilities.invokeAndWait(() -> app.getConfigurator().dialog().hide());
	}

	@Test
	void locatingARecordedComponentOpensItsPluginAndTab() throws Exception {
		ArParent path = new ArParent();
		path.add(new Parent(ComponentLocator.TAB, "Advanced"));
		Outcome outcome = new Outcome();

		new RecorderLocator("Orders", "Outside RTH", null, path).locate(new SearchContext("rth", null), outcome);

		assertTrue(outcome.done.await(10, TimeUnit.SECONDS));
		assertEquals(List.of("result 1"), outcome.events);
		assertSame(page, app.getConfigurator().dialog().currentPanel());
		assertEquals(1, tabs.getSelectedIndex());
	}

	@Test
	void aPluginThatIsNotRegisteredIsReported() throws Exception {
		Outcome outcome = new Outcome();

		new RecorderLocator("Charts", "Outside RTH", null, new ArParent()).locate(new SearchContext("rth", null), outcome);

		assertTrue(outcome.done.await(10, TimeUnit.SECONDS));
		assertEquals("error Config plugin not found:Charts", outcome.events.get(0));
	}

	private static class Outcome implements SearchListener {
		final List<String> events = Collections.synchronizedList(new ArrayList<String>());
		final CountDownLatch done = new CountDownLatch(1);

		@Override
		public void onResult(int count) {
			events.add("result " + count);
			done.countDown();
		}

		@Override
		public void onError(String message) {
			events.add("error " + message);
			done.countDown();
		}
	}

	private static class Page extends ConfigPanel {
		@Override
		protected void commitValue(boolean isApply) throws ConfigException {
		}

		@Override
		protected void loadValue() {
		}

		@Override
		protected void refreshUi() {
		}

		@Override
		public void onInit() {
		}

		@Override
		public void onDetach() {
		}

		@Override
		public boolean supportsUi() {
			return true;
		}
	}
}
