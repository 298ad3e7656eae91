package torlerel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import trader.common.tag.TagType;

class TickerTooltipsTest {

	@Test
	void anIndexTooltipTellsWhereItsQuotesComeFrom() {
		ClientApp app = ClientApp.create();
		try {
			Instrument2 index = new Instrument2(416904, "SPX", SecurityType.IND, "CBOE", "USD");
			Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
			app.getQuoteServices().getIndexSupport().setCapability(index, IndexCapability.CALCULATED);

			assertEquals("SPX<br>" + TagType.CALCULATED_INDEX_TIP.getText(), TickerTooltips.getTooltipText(null, index, "SPX"));
			assertEquals("IBM", TickerTooltips.getTooltipText(null, stock, "IBM"));
		} finally {
			app.shutdown();
		}
	}
}
