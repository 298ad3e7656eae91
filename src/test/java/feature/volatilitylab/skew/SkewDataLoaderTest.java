package feature.volatilitylab.skew;

import static org.junit.jupiter.api.Assertions.assertEquals;

import feature.volatilitylab.base.MarketDataCounter.ViewState;

import jclient.Instrument2;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

class SkewDataLoaderTest {

	private static SkewChart chart() {
		OptionSkewContent content = new OptionSkewContent();
		content.initDefaults();
		SkewChart chart = new SkewChart(new ContentSnapshot(content));
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		chart.setInstrument(ibm, ibm);
		return chart;
	}

	@Test
	void aBatchWithoutEnoughDataShowsMissingMarketDataAndALaterAnswerLoadsIt() {
		SkewChart chart = chart();
		SkewDataLoader loader = new SkewDataLoader(chart);
		loader.sendRequests(2);
		loader.onRequestDone("a", 1);
		assertEquals(ViewState.NeedMoreParams, chart.getViewState());
		loader.onRequestDone("b", 2);
		assertEquals(ViewState.MissingMarketData, chart.getViewState());

		loader.sendRequests(1);
		loader.onRequestDone("c", 5);
		assertEquals(ViewState.DataLoaded, chart.getViewState());
		chart.destroy();
	}

	@Test
	void answersAfterDestroyAreIgnored() {
		SkewChart chart = chart();
		SkewDataLoader loader = new SkewDataLoader(chart);
		loader.sendRequests(1);
		loader.destroy();
		loader.onRequestDone("a", 5);
		assertEquals(ViewState.NeedMoreParams, chart.getViewState());
		chart.destroy();
	}
}
