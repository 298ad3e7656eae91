package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import feature.combo.position.ComboPositionAggregation;
import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;
import jfix.SecurityType;
import trader.common.tag.TagType;

class KeepAliveLabelTest {

	private static String describe(Instrument2 instrument, PortfolioAggregation.IPortfolioValueAccessor values, KeepAlivePreference preference) {
		return PortfolioAggregation.IB_ONLY.describeKeepAlive(TagType.KEEP_ALIVE, instrument, values, preference, ComboPositionAggregation.NONE);
	}

	@Test
	void aHeldPositionIsLabelledKeptAliveOnlyWhileAListenerAllowingKeepAliveHoldsItsRecord() {
		ClientApp.create();
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		PortfolioAggregation.IPortfolioValueAccessor held = (portfolio, instrument, agg) -> "100";

		assertNull(describe(ibm, held, KeepAlivePreference.AS_IS));
		RecordListener<Object> refusing = new RecordListener<Object>() {
			@Override
			public boolean keepAliveAllowed() {
				return false;
			}
		};
		ibm.getRecord().addListener(refusing, ~0);
		assertNull(describe(ibm, held, KeepAlivePreference.AS_IS));

		RecordListener<Object> keeping = new RecordListener<Object>() {
		};
		ibm.getRecord().addListener(keeping, ~0);
		assertEquals(TagType.KEEP_ALIVE.getLabel(), describe(ibm, held, KeepAlivePreference.AS_IS));
		// a reader that ignores kept-alive data, and a portfolio without a value, get no label
		assertNull(describe(ibm, held, KeepAlivePreference.NONE));
		assertNull(describe(ibm, (portfolio, instrument, agg) -> null, KeepAlivePreference.CACHE_IS_OK));

		ibm.getRecord().removeListener(keeping);
		assertNull(describe(ibm, held, KeepAlivePreference.CACHE_IS_OK));
	}
}
