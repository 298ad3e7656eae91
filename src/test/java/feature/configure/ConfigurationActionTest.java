package feature.configure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.NewsConstants;
import feature.font.FontManager;
import feature.selector.FeatureKey;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.MainFrame;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

/**
 * The menu entry of a feature that is off switches the feature on, then (after a short delay)
 * shows the entry's page over the window it was chosen in and, as the action's code does, hides
 * it again under the entry's path.
 */
class ConfigurationActionTest {

	@Test
	void featureEntrySwitchesTheFeatureOnThenOpensThePage() throws Exception {
		ClientApp app = ClientApp.create();
		app.register(Settings.class, new Settings());
		app.register(FontManager.class, new FontManager());
		SwingUtilities.invokeAndWait(() -> app.register(MainFrame.class, new MainFrame("configuration")));
		ConfigurationRegistry registry = app.getConfigurator();
		Node page = new Node("Test_Feature_Page");
		registry.register(page);
		FeatureKey key = new FeatureKey("TEST_CONFIG_FEATURE", 9901, "test feature", false);
		FeatureConfigEntry entry = new FeatureConfigEntry("Test_Feature_Page", page.getPath(), "Feature", ApplicationMode.TRADING, key);

		JDialog[] dialog = new JDialog[1];
		JButton[] source = new JButton[1];
		SwingUtilities.invokeAndWait(() -> {
			dialog[0] = new JDialog(ClientApp.getMainFrame());
			source[0] = new JButton();
			dialog[0].add(source[0]);
		});
		try {
			assertFalse(app.features().isEnabled(key));
			ConfigurationAction action = new ConfigurationAction(registry, entry, false, null);
			assertEquals("Feature", action.getValue("Name"));
			SwingUtilities.invokeAndWait(() -> action.actionPerformed(new ActionEvent(source[0], ActionEvent.ACTION_PERFORMED, "open")));
			assertTrue(app.features().isEnabled(key));
			assertEquals(0, ((Page) page.getPanel()).loads);

			Thread.sleep(800);
			SwingUtilities.invokeAndWait(() -> { });
			assertTrue(((Page) page.getPanel()).loads > 0);
			assertNull(registry.dialog().currentPanel());
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				registry.getEditor().hide();
				dialog[0].dispose();
			});
		}
	}

	private static final class Node extends NewsConstants {
		private final String name;

		Node(String name) {
			super(null, name, ApplicationMode.TRADING);
			this.name = name;
			setTitle(name);
			setPanel(new Page());
		}

		@Override
		public String tagName() {
			return name;
		}
	}

	private static final class Page extends ConfigPanel {
		int loads;

		@Override
		protected void commitValue(boolean isApply) {
		}

		@Override
		protected void loadValue() {
			loads++;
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
