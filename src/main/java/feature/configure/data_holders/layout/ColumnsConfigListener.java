package feature.configure.data_holders.layout;

import trader.configuration.data.ConfigurationListener;

/**
 * Lists the columns again when the configuration changed.
 */
class ColumnsConfigListener implements ConfigurationListener {
	private final ColumnConfigPanel panel;

	ColumnsConfigListener(ColumnConfigPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onConfigurationChanged() {
		panel.onConfigUpdated();
	}
}
