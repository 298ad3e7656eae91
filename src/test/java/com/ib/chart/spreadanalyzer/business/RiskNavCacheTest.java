package com.ib.chart.spreadanalyzer.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.GreeksType;
import feature.performance.RatioType;
import feature.probabilitylab.positions.PositionProvider;
import feature.spreadanalyzer.AnalysisParams;

import jalrotor.models.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.Instrument2;
import jfix.SecurityType;

import org.junit.jupiter.api.Test;

import sollerex.BasicPositionIf;

class RiskNavCacheTest {

	private static final Instrument2 IBM = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");

	/** Answers each pricescan with a fresh nav, or fails it; counts what it is asked. */
	private static final class Delegate implements PricescanRequestApi {
		int scans;
		boolean fail;
		final Set<Object> listeners = new HashSet<Object>();

		@Override
		public void requestPricescan(ExpiryGroupListener callback, PricescanListener listener, PositionProvider positions, ExpiryGroup group) {
			scans++;
			if (fail) {
				callback.onFailed(group, "no service");
			} else {
				callback.onReady(group, new GraphGroup(group));
			}
		}

		@Override
		public void requestAnalysis(Callback<ExpiryGroup> callback, PositionProvider snapshot, Instrument2 hedgeUnderlying,
				Instrument2 aggregationUnderlyingEC, Expiry expiry, int positionLimit, RatioType calculationType,
				GreeksType pnlType, double scale, AnalysisParams analyzerSettings) {
		}

		@Override
		public void addListener(Object callable) {
			listeners.add(callable);
		}

		@Override
		public void removeListener(Object callable) {
			listeners.remove(callable);
		}

		@Override
		public boolean hasRegistrations() {
			return !listeners.isEmpty();
		}

		@Override
		public void purge() {
		}
	}

	private static final class Answers implements ExpiryGroupListener {
		final List<GraphGroup> navs = new ArrayList<GraphGroup>();
		final List<String> failures = new ArrayList<String>();

		@Override
		public void onReady(ExpiryGroup group, GraphGroup nav) {
			navs.add(nav);
		}

		@Override
		public void onFailed(ExpiryGroup group, String reason) {
			failures.add(reason);
		}
	}

	private static ExpiryGroup group(String expiry) throws Exception {
		return new ExpiryGroup(IBM, null, Collections.<BasicPositionIf>emptyList(), new Expiry(expiry), 0.3, null, null, null);
	}

	@Test
	void aGroupsNavIsAskedForOnceAndThenAnsweredFromTheCache() throws Exception {
		Delegate delegate = new Delegate();
		RiskNavCache cache = new RiskNavCache(delegate);
		Answers answers = new Answers();
		cache.requestPricescan(answers, null, null, group("20261218"));
		// an equal group of the same expiry finds the kept nav
		cache.requestPricescan(answers, null, null, group("20261218"));
		assertEquals(1, delegate.scans);
		assertEquals(2, answers.navs.size());
		assertSame(answers.navs.get(0), answers.navs.get(1));

		cache.requestPricescan(answers, null, null, group("20270115"));
		assertEquals(2, delegate.scans);
	}

	@Test
	void aFailureIsPassedOnAndNotKept() throws Exception {
		Delegate delegate = new Delegate();
		delegate.fail = true;
		RiskNavCache cache = new RiskNavCache(delegate);
		Answers answers = new Answers();
		cache.requestPricescan(answers, null, null, group("20261218"));
		cache.requestPricescan(answers, null, null, group("20261218"));
		assertEquals(2, delegate.scans);
		assertEquals(List.of("no service", "no service"), answers.failures);
	}

	@Test
	void theLastListenerLeavingPurgesTheCache() throws Exception {
		Delegate delegate = new Delegate();
		RiskNavCache cache = new RiskNavCache(delegate);
		Answers answers = new Answers();
		Object chart = new Object();
		cache.addListener(chart);
		cache.requestPricescan(answers, null, null, group("20261218"));
		cache.removeListener(chart);
		cache.requestPricescan(answers, null, null, group("20261218"));
		assertEquals(2, delegate.scans);
	}
}
