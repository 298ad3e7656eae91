package feature.configure.plugins.custom.section;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import feature.activitymonitor.ActivityMonitorConfig;
import feature.configure.ConfigurationNode;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import trader.common.tag.TagType;

class ConfigActivityMonitorLayoutLibraryPluginTest {

	@Test
	void namesEachActivityLayoutInTheLibraryOnceAndFindsItsPageByTag() {
		ClientApp app = ClientApp.create();
		app.register(Settings.class, new Settings());
		ActivityMonitorConfig config = new ActivityMonitorConfig();
		int before = app.getLayouts().size();
		ConfigActivityMonitorLayoutLibraryPlugin plugin = new ConfigActivityMonitorLayoutLibraryPlugin(null, config);
		// first, second and third layouts, no partition made, and the live one where live trading is allowed
		int count = app.getTradingState().isLiveTradingAllowed() ? 4 : 3;
		assertEquals(count, plugin.getChildCount());
		assertEquals(before + count, app.getLayouts().size());
		// a second section finds the layouts in the library and adds none
		new ConfigActivityMonitorLayoutLibraryPlugin(null, config);
		assertEquals(before + count, app.getLayouts().size());
		String name = ConfigActivityMonitorLayoutLibraryPlugin.combineTagName(config.getLayout().getName(), TagType.SECOND_ACTIVITY_TAG);
		assertEquals(name, ((ConfigurationNode) plugin.getChildAt(1)).getKey());

		ConfigurationNode page = plugin.getLayoutPlugin(config.getLayout().getName(), TagType.SECOND_ACTIVITY_TAG.getKey());
		assertSame(plugin.getChildAt(1), page);
		assertNull(plugin.getLayoutPlugin(config.getLayout().getName(), "Unknown_Tag"));
	}
}
