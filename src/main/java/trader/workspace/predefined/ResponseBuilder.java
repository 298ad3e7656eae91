package trader.workspace.predefined;

import belvalio.TabPaneConfiguration;

/**
 * Makes the tab pane settings that a predefined container window starts with.
 */
public final class ResponseBuilder {

	private ResponseBuilder() {
	}

	/** A tab pane that selects the tab at the index. */
	public static TabPaneConfiguration create(int selectedIndex) {
		TabPaneConfiguration configuration = new TabPaneConfiguration();
		configuration.setSelectedIndex(selectedIndex);
		return configuration;
	}
}
