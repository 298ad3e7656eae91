package feature.configure.plugins.custom.section;

import static jclient.StandInSupport.find;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import feature.configure.ConfigurationNode;
import feature.configure.ConfigurationRegistry;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.NewsConstants;
import feature.font.FontManager;

import jclient.ClientApp;
import jclient.MainFrame;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

class DisplayConfigTest {

	@Test
	void behaviorPageOfTheDisplaySectionSavesTheOrderTooltipChoice() throws Exception {
		ClientApp app = ClientApp.create();
		Settings settings = new Settings();
		app.register(Settings.class, settings);
		app.register(FontManager.class, new FontManager());
		SwingUtilities.invokeAndWait(() -> app.register(MainFrame.class, new MainFrame("display")));
		ConfigurationRegistry configurator = app.getConfigurator();
		assertTrue(configurator.findByKey("Display") instanceof DisplayConfig);

		ConfigurationNode behavior = configurator.findByKey("Behavior");
		assertNotNull(behavior);
		ConfigPanel[] page = new ConfigPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			page[0] = behavior.getPanel();
			page[0].onActivated(true);
		});
		// in trading mode the order status tooltip option shows, on by default
		JCheckBox tooltips = find(page[0], JCheckBox.class, c -> SwingUtilities.getAncestorOfClass(feature.configure.panels.generic.ConfigFieldPanel.class, c).getClass().getSimpleName().equals("OrderStatusTooltipItem"));
		assertTrue(tooltips.isSelected());
		SwingUtilities.invokeAndWait(() -> tooltips.setSelected(false));
		((NewsConstants) behavior).commit(true);
		assertFalse(settings.getGeneralSettings().isOrderStatusTooltipShown());
	}
}
