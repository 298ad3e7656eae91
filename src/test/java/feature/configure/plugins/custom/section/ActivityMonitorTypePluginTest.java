package feature.configure.plugins.custom.section;

import static org.junit.jupiter.api.Assertions.assertEquals;

import feature.configure.plugins.custom.ColumnPlugin;
import feature.configure.plugins.custom.section.ConfigActivityMonitorPlugin.PluginType;

import jclient.ClientApp;

import jcolumn.LayoutConstants;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

class ActivityMonitorTypePluginTest {

	@Test
	void oneAmongManyTypesGetsItsOwnNameAndTheActivityLayoutsOfTheSession() {
		ClientApp.create().register(Settings.class, new Settings());

		ActivityMonitorTypePlugin plugin = new ActivityMonitorTypePlugin(null, PluginType.ONE_AMONG_MANY_PLUGINS);

		assertEquals("Activity_Monitor_Default_Layout", plugin.tagName());
		assertEquals("Activity_Monitor", new ActivityMonitorTypePlugin(null, PluginType.SINGLE_PLUGIN).tagName());
		// no partition is made, and the session trades live: orders, trades, portfolio, then the live layout
		assertEquals(4, plugin.getChildCount());
		assertEquals(LayoutConstants.FIRST_ACTIVITY_LAYOUT, ((ColumnPlugin) plugin.getChildAt(0)).getLayout());
		assertEquals(LayoutConstants.THIRD_ACTIVITY_LAYOUT, ((ColumnPlugin) plugin.getChildAt(2)).getLayout());
		assertEquals(LayoutConstants.LIVE_ACTIVITY_LAYOUT, ((ColumnPlugin) plugin.getChildAt(3)).getLayout());
	}
}
