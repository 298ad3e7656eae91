package feature.configure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import feature.blotter.BlotterMenuPanel;
import feature.configure.plugins.custom.section.CrossEntryConfig;
import feature.font.FontManager;

import jclient.ClientApp;
import jclient.MainFrame;

import org.junit.jupiter.api.Test;

import trader.common.tag.TagType;

import belvalio.Settings;

class MainConfigurationTest {

	@Test
	void menuActionOpensASectionPageOfTheSettingsTree() throws Exception {
		ClientApp app = ClientApp.create();
		app.register(Settings.class, new Settings());
		app.register(FontManager.class, new FontManager());
		SwingUtilities.invokeAndWait(() -> app.register(MainFrame.class, new MainFrame("configuration")));
		ConfigurationRegistry configurator = app.getConfigurator();
		ConfigurationNode section = configurator.findByKey(TagType.CROSS_ENTRY.key());
		assertTrue(section instanceof CrossEntryConfig);
		assertEquals(MainConfiguration.ROOT_TAG + "#" + section.getKey(), section.getPath());

		JMenuItem item = BlotterMenuPanel.createMenuItem(MainConfiguration.ROOT_TAG, section.getKey());
		SwingUtilities.invokeAndWait(item::doClick);

		assertSame(section.getPanel(), configurator.dialog().currentPanel());
		assertTrue(section.getPanel().isShowing());
		SwingUtilities.invokeAndWait(() -> configurator.dialog().hide());
	}
}
