package feature.details.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.Algorithm;

import org.junit.jupiter.api.Test;

class AlgorithmSelectorTest {

	private static OpenOrder order(String algorithm) {
		OpenOrder order = new OpenOrder(7, new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"), OpenOrder.BUY, 100,
				OrderType.LIMIT, null);
		if (algorithm != null) {
			AlgoAttribute strategy = new AlgoAttribute(algorithm, "strategy", null, true, true);
			strategy.setValue(algorithm);
			order.getAlgoAttributes().add(strategy);
		}
		return order;
	}

	@Test
	void selectorMatchesTheAlgorithmTheOrderNames() {
		AlgorithmSelector adaptive = new AlgorithmSelector("Adaptive");
		adaptive.readFrom(order("Adaptive"));
		assertTrue(adaptive.isSelected());

		AlgorithmSelector vwap = new AlgorithmSelector("Vwap");
		vwap.readFrom(order("Adaptive"));
		assertFalse(vwap.isSelected());
		vwap.reset(false);
		assertTrue(vwap.isSelected());
	}

	@Test
	void anOrderWithoutAlgorithmSelectsTheDefaultOne() {
		DetailsBase.setMode(0);
		AlgorithmSelector byDefault = new AlgorithmSelector(Algorithm.DEFAULT.getName());
		byDefault.readFrom(order(null));
		assertTrue(byDefault.isSelected());

		AlgorithmSelector adaptive = new AlgorithmSelector("Adaptive");
		adaptive.readFrom(order(null));
		assertFalse(adaptive.isSelected());
	}
}
