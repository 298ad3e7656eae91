package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.market.MarketView;
import feature.market.efp.EfpInfo;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jfix.SecurityType;

/**
 * The basis points display types build their views through the contract's
 * security type.
 */
class BasisPointsViewTest
{
	@Test
	void anEfpIsShownInTheRateOfTheDisplayType()
	{
		Instrument2 efp = new Instrument2( 1, "ES", SecurityType.EFP, "CME", "USD");
		MarketView compound = DisplayType.COMPOUND_RATE.createView( efp, KeepAlivePreference.AS_IS);
		assertTrue( compound instanceof EfpInfo);
		assertEquals( DisplayType.COMPOUND_RATE, ((EfpInfo) compound).getDisplayType());
		MarketView annualized = DisplayType.ANNUALIZED_RATE.createView( efp, KeepAlivePreference.AS_IS);
		assertEquals( DisplayType.ANNUALIZED_RATE, ((EfpInfo) annualized).getDisplayType());

		// any other contract keeps its plain view
		Instrument2 stock = new Instrument2( 2, "IBM", SecurityType.STK, "SMART", "USD");
		assertFalse( DisplayType.COMPOUND_RATE.createView( stock, KeepAlivePreference.AS_IS) instanceof EfpInfo);
	}
}
