package feature.volatilitylab.skew;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.volatilitylab.base.MarketDataRequest;

import jclient.Instrument2;

import jfix.SecurityType;

import jutils.Scope;

import torlerel.GenericTick;

class MidIvLoaderTest {

	@Test
	void anOptionIsMappedToTheFirstMidPointIvOfItsOwnTick() {
		Instrument2 option = new Instrument2(9101, "IBM", SecurityType.OPT, "SMART", "USD");
		Instrument2 other = new Instrument2(9102, "IBM", SecurityType.OPT, "SMART", "USD");
		List<Double> results = new ArrayList<Double>();
		Scope scope = new Scope();
		try {
			MidIvLoader.INSTANCE.map(option, scope, results::add);
			MarketDataRequest.deliver(other, GenericTick.OPTION_MID_POINT_IV, 0.50);
			MarketDataRequest.deliver(option, GenericTick.HV_TERM_1, 0.40);
			MarketDataRequest.deliver(option, GenericTick.OPTION_MID_POINT_IV, 0.25);
			// The request is a snapshot: a later tick is not handed on.
			MarketDataRequest.deliver(option, GenericTick.OPTION_MID_POINT_IV, 0.30);
			assertEquals(List.of(0.25), results);
		} finally {
			scope.destroy();
		}
	}

	@Test
	void aCancelledMappingTakesNoValueAndAnInvalidOptionCompletesAtOnce() {
		Instrument2 option = new Instrument2(9103, "IBM", SecurityType.OPT, "SMART", "USD");
		List<Double> results = new ArrayList<Double>();
		Scope scope = new Scope();
		MidIvLoader.INSTANCE.map(option, scope, results::add);
		scope.destroy();
		MarketDataRequest.deliver(option, GenericTick.OPTION_MID_POINT_IV, 0.25);
		assertEquals(List.of(), results);

		MidIvLoader.INSTANCE.map(null, new Scope(), results::add);
		assertEquals(List.of(Double.MAX_VALUE), results);
	}
}
