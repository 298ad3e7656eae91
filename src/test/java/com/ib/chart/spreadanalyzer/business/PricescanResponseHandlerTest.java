package com.ib.chart.spreadanalyzer.business;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.chart.spreadanalyzer.AnalyzerSettings;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import brokerage.PricescanService;
import brokerage.RiskNavServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;
import jfix.SecurityType;
import jutils.ChartLogWriter;

import org.junit.jupiter.api.Test;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf.PriceScanType;
import calvarel.ia.TheoreticalPriceSet.UnderDomainType;

import sollerex.AggregatedPricescanResponseIf$AggregatedPriceScanIf;
import sollerex.BasicPositionIf;
import sollerex.PricescanControlIf;

class PricescanResponseHandlerTest {

	private static final Instrument2 IBM = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");

	private static final class Answers implements ExpiryGroupListener {
		final List<GraphGroup> navs = new ArrayList<GraphGroup>();
		final List<String> failures = new ArrayList<String>();

		@Override
		public void onReady(ExpiryGroup group, GraphGroup nav) {
			navs.add(nav);
		}

		@Override
		public void onFailed(ExpiryGroup group, String reason) {
			failures.add(reason + (group.isCancelRequested() ? " (flagged)" : ""));
		}
	}

	private static ExpiryGroup group() throws Exception {
		ExpiryGroup group = new ExpiryGroup(IBM, null, Collections.<BasicPositionIf>emptyList(), new Expiry("20261218"),
				0.3, null, null, null);
		group.setPriceChanges(new double[] { -5, 5 });
		return group;
	}

	private static PricescanResponseHandler handler(ExpiryGroup request, AnalyzerSettings settings, Answers answers) {
		return new PricescanResponseHandler(new PricescanRequestFactory(request), ChartLogWriter.DebugArea.SPREAD_ANALYZER,
				request, settings, IBM, () -> false, answers);
	}

	@Test
	void withoutPricescanServicesTheRequestFailsAsCanceled() throws Exception {
		ExpiryGroup request = group();
		Answers answers = new Answers();
		PricescanControlIf control = PricescanService.submit(RiskNavServices.IaClientId.OptStrategy, null,
				handler(request, null, answers));
		assertEquals(PricescanControlIf.RequestState.Failed, control.getState());
		assertEquals(List.of("Canceled (flagged)"), answers.failures);
	}

	@Test
	void aReadyScanReachesTheCallbackAsTheRequestsGraphGroup() throws Exception {
		ExpiryGroup request = group();
		AnalyzerSettings settings = new AnalyzerSettings(true, 1.0, false, 20);
		Answers answers = new Answers();
		AggregatedPricescanResponseIf$AggregatedPriceScanIf scan = new AggregatedPricescanResponseIf$AggregatedPriceScanIf() {
			public PriceScan getScan(PriceScanType type) { return null; }
			public UnderDomainType getUnderlyingDomainType() { return UnderDomainType.AbsolutePrice; }
			public ContractID getReferenceContractId() { return null; }
			public Map<ContractID, String> getExcludedPositions() { return null; }
			public Map<ContractID, String> getRejectedPricescans() { return null; }
		};
		handler(request, settings, answers).onAggregatedPricescanReady(null, scan);
		assertEquals(1, answers.navs.size());
		GraphGroup nav = answers.navs.get(0);
		assertSame(scan, nav.getPriceScan());
		assertSame(settings, nav.getAnalyzerSettings());
		assertSame(IBM, nav.getHedgeUnderlying());
		assertArrayEquals(new double[] { -5, 5 }, nav.getPriceChanges());
		assertTrue(!nav.hasRejectedContracts());
	}
}
