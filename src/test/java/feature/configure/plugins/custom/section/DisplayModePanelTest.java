package feature.configure.plugins.custom.section;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import jclient.ClientApp;

import trader.quotedetails.QuoteDetailsConfig;
import trader.quotedetails.QuoteDetailsConfig.DetailsDisplayMode;

class DisplayModePanelTest
{
	@Test
	void theToggleAndThePageEditTheOneQuoteDetailsConfigOfTheSettings()
	{
		ClientApp app = ClientApp.create();
		try {
			Settings settings = new Settings();
			app.register(Settings.class, settings);
			QuoteDetailsConfig config = settings.getPageSettings().getQuoteDetailsConfig();
			assertEquals(DetailsDisplayMode.UNDERLYING_VALUATION, config.getDisplayMode());

			DisplayModePanel.toggleMode();
			assertEquals(DetailsDisplayMode.UNDERLYING_PRICES, config.getDisplayMode());
			assertTrue(config.isModified());

			// a page built now shows prices, so applying it changes nothing
			DisplayModePanel panel = new DisplayModePanel();
			assertFalse(panel.applyMode());

			DisplayModePanel.toggleMode();
			assertEquals(DetailsDisplayMode.UNDERLYING_VALUATION, config.getDisplayMode());
			// the page still shows prices: applying it stores them again
			assertTrue(panel.applyMode());
			assertEquals(DetailsDisplayMode.UNDERLYING_PRICES, config.getDisplayMode());
		} finally {
			app.shutdown();
		}
	}
}
