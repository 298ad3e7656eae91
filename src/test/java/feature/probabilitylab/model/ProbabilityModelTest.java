package feature.probabilitylab.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;

import jclient.Instrument2;

import jfix.SecurityType;

import optionmodel.SmartExpiry;

import org.junit.jupiter.api.Test;

class ProbabilityModelTest {

	private static ProbabilityModel modelAt(double last, double volatility) throws Exception {
		Instrument2 stock = new Instrument2(7300, "PMOD", SecurityType.STK, "SMART", "USD");
		stock.quote().setLast(last);
		ProbabilityModel model = new ProbabilityModel(stock, ExpiryChain.EMPTY);
		long inAYear = System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000;
		model.setSelectedExpiry(SmartExpiry.parseRegular(new SimpleDateFormat("yyyyMMdd").format(inAYear)));
		model.setVolatility(volatility);
		return model;
	}

	@Test
	void aBoughtCallIsPricedAndItsChanceOfProfitWorkedOutUnderTheDistribution() throws Exception {
		ProbabilityModel model = modelAt(100, 0.2);
		model.addLeg(new Leg(true, 100, 1));
		assertTrue(model.hasPendingChanges());

		model.calculate();

		assertEquals(PdfFeedback.OK.name(), model.getQuote().getFeedbackKey());
		// without drift the price ends above today's with probability N(-sigma/2) over a year
		assertEquals(0.46, model.getQuote().getProbability(), 0.01);
		// the at-the-money call is worth 100 * (N(0.1) - N(-0.1))
		assertEquals(7.97, model.getStrategyResult().getPrice(), 0.05);
		// it profits above 107.97: P(S > 107.97)
		assertEquals(0.32, model.getStrategyResult().getProbability(), 0.02);
		assertTrue(!model.hasPendingChanges());

		// selling the call back leaves no position: no cost, no chance of profit
		model.addLeg(new Leg(true, 100, -1));
		model.calculate();
		assertEquals(0, model.getStrategyResult().getPrice(), 1e-9);
		assertEquals(0, model.getStrategyResult().getProbability(), 1e-9);
		assertTrue(model.getStrategyResult().isPriceDown());
		assertTrue(model.getStrategyResult().isProbabilityDown());
	}

	@Test
	void withoutAVolatilityNoDistributionIsDrawn() throws Exception {
		ProbabilityModel model = modelAt(100, Double.NaN);
		model.addLeg(new Leg(false, 95, 1));

		model.calculate();

		assertEquals(PdfFeedback.NO_VOLATILITY.name(), model.getQuote().getFeedbackKey());
		assertEquals(null, model.getQuote().getProbability());
		assertEquals(null, model.getStrategyResult());
	}
}
