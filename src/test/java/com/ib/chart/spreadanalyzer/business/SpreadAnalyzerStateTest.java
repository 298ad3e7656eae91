package com.ib.chart.spreadanalyzer.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ib.jolt.ref.IVFitCurve;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.model.data.ModelVolatility.VolCurveType;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jclient.Instrument2;
import jclient.record.MarketDataUnit;
import jclient.record.RecordUpdate;
import jfix.SecurityType;

import nia.VolCurveSubscription;

import org.junit.jupiter.api.Test;

import sollerex.BasicPositionIf;

class SpreadAnalyzerStateTest {

	private static final Instrument2 IBM = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
	private static final List<BasicPositionIf> NO_POSITIONS = Collections.emptyList();

	private static ExpiryGroup group(String expiry) throws Exception {
		return new ExpiryGroup(IBM, null, NO_POSITIONS, new Expiry(expiry), 0.3, null, null, null);
	}

	@Test
	void groupsOfTheSameExpiryDayAreEqualAndCopiesKeepIt() throws Exception {
		ExpiryGroup dec = group("20261218");
		assertEquals(dec, group("20261218"));
		assertEquals(dec.hashCode(), group("20261218").hashCode());
		assertNotEquals(dec, group("20270115"));
		ExpiryGroup copy = new ExpiryGroup(dec);
		assertEquals(dec, copy);
		assertEquals(IBM, copy.getUnderlying());
	}

	@Test
	void sharedCollectorKeepsAHolderUntilItGoesStale() {
		SharedMarketDataCollector shared = new SharedMarketDataCollector((ConstructorMarker) null);
		RecordUpdate update = new RecordUpdate();
		update.put(MarketDataUnit.LAST_PRICE, 101.5);
		shared.updateRecord(IBM, update);
		assertNotNull(shared.getEntry(IBM.getConid()));
		// just updated: not older than a minute
		SharedMarketDataCollector.removeStaleEntriesOf(shared);
		assertNotNull(shared.getEntry(IBM.getConid()));
	}

	@Test
	void ivCurveCacheAnswersWithTheUnderlyingsCurvesByExpiry() {
		IVFitCurve curve = new IVFitCurve(new double[] {100, 110}, new double[] {0.2, 0.3});
		VolCurveSubscription.publish(new ContractID(IBM.getConid()), VolCurveType.REGULAR, Map.of("20261218", curve));
		AtomicReference<Map<String, IVFitCurve>> answer = new AtomicReference<Map<String, IVFitCurve>>();
		new IvCurveCache().request(IBM, answer::set);
		assertSame(curve, answer.get().get("20261218"));
	}
}
