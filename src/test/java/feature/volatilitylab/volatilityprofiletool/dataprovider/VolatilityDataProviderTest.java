package feature.volatilitylab.volatilityprofiletool.dataprovider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import feature.volatilitylab.base.MarketDataCounter.ViewState;
import feature.volatilitylab.base.MarketDataRequest;
import feature.volatilitylab.volatilityprofiletool.VolatilityProfileTool;

import belvalio.Settings;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.FixMessageBase;
import jfix.SecurityType;
import jfix.SimpleGroupItem;

import jutils.CalendarWrapper;

import torlerel.GenericTick;

class VolatilityDataProviderTest {

	@Test
	void historicalCurveReadsTheTermTicksOfItsOwnUnderlying() {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 other = new Instrument2(265598, "AAPL", SecurityType.STK, "SMART", "USD");
		HistVolDataProvider hist = new HistVolDataProvider(ibm);
		try {
			MarketDataRequest.deliver(ibm, GenericTick.HV_TERM_1, 0.20);
			MarketDataRequest.deliver(ibm, GenericTick.HV_TERM_2, 0.30);
			MarketDataRequest.deliver(other, GenericTick.HV_TERM_1, 0.90);
			assertEquals(ViewState.DataLoaded, hist.loadData());
			assertEquals(0.20, hist.volatilityAt(10), 1e-12);
			assertEquals(0.30, hist.volatilityAt(20), 1e-12);
			double mid = hist.volatilityAt(15);
			assertTrue(mid > 0.20 && mid < 0.30, "interpolated " + mid);
		} finally {
			hist.destroy();
		}
		// A destroyed provider's request gets no more answers.
		MarketDataRequest.deliver(ibm, GenericTick.HV_TERM_1, 0.50);
		hist.loadData();
		assertEquals(0.20, hist.volatilityAt(10), 1e-12);
	}

	@Test
	void impliedCurveSubscribesOnceExpiriesAndOptionHaveArrived() {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 option = new Instrument2(9001, "IBM", SecurityType.OPT, "SMART", "USD");
		VolatilityProfileTool tool = new VolatilityProfileTool();
		ImpVolDataProvider imp = new ImpVolDataProvider(tool, ibm, null);
		String near = CalendarWrapper.now().addDays(30).toDateString();
		String later = CalendarWrapper.now().addDays(60).toDateString();
		try {
			// The expiry past the 250-day cutoff is not asked for.
			tool.onExpiries(ibm, new SimpleGroupItem("55=IBM" + FixMessageBase.SEPARATOR + "6064=" + near + ";" + later + ";20990219"));
			MarketDataRequest.deliver(option, "expiry=" + near, 0.25);
			// Answers wait for the tool's refresh; nothing is subscribed before it.
			assertEquals(ViewState.MissingMarketData, imp.loadData());
			tool.onProfileOption(ibm, null, option);
			tool.refresh();
			MarketDataRequest.deliver(option, "expiry=" + later, 0.35);
			MarketDataRequest.deliver(option, "expiry=" + near, 0.25);
			assertEquals(ViewState.DataLoaded, imp.loadData());
			// Flat before the first expiry and after the last one.
			assertEquals(0.25, imp.volatilityAt(0), 1e-12);
			assertEquals(0.35, imp.volatilityAt(100000), 1e-12);
			// The expiry request is a snapshot: once every expiry is answered it takes no more.
			MarketDataRequest.deliver(option, "expiry=" + later, 0.99);
			imp.loadData();
			assertEquals(0.35, imp.volatilityAt(100000), 1e-12);
		} finally {
			imp.destroy();
		}
	}

	@Test
	void profileStopsPlottingTheSeriesOnceBothAreTurnedOff() {
		ClientApp app = ClientApp.create();
		app.register(Settings.class, new Settings());
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		ProfileVolatilityProvider profile = new ProfileVolatilityProvider(new VolatilityProfileTool());
		try {
			profile.update(false, true, ibm, null, Collections.emptyMap());
			MarketDataRequest.deliver(ibm, GenericTick.HV_TERM_1, 0.20);
			assertTrue(profile.getVolatilities().getRows().contains("HV"));
			profile.update(false, false, ibm, null, Collections.emptyMap());
			assertFalse(profile.getVolatilities().getRows().contains("HV"));
		} finally {
			profile.destroy();
			app.shutdown();
		}
	}
}
