package feature.fx.cell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;

import jfix.SecurityType;

import twslaunch.jutils.ResponseData;
import twslaunch.jutils.ServerClock;

class PriceValueTest {

	private final Instrument2 eur = new Instrument2(12087792, "EUR", SecurityType.CASH, "IDEALPRO", "USD");

	@BeforeEach
	void setUp() {
		ClientApp.create().register(Settings.class, new Settings());
		ClientApp.getInstance().setFlag(ClientApp.Flag.SERVER_TIME, true);
		ServerClock.update(new ResponseData(1000));
		OptionQuote quote = eur.quote();
		quote.setBidPrice(1.25);
		quote.setAskPrice(1.2505);
		quote.setBidSize(3000000);
		quote.setAskSize(1000000);
		quote.setLast(1.2508);
	}

	@AfterEach
	void tearDown() {
		ServerClock.update(new ResponseData(System.currentTimeMillis()));
		ClientApp.getInstance().shutdown();
	}

	@Test
	void aSideIsReadAsQuotedOrInvertedStyledByTheLastTradeAndKeptWhileUnchanged() {
		PriceQuote quote = new PriceQuote(eur, PriceCalculator.PRIMARY);
		PriceValue ask = PriceValue.create(null, quote, QuoteModel.ASK, PriceCalculator.PRIMARY);
		assertEquals(1.2505, ask.getPrice(), 1e-9);
		// the quote keeps its value while the server's time and the price stay
		assertSame(ask, PriceValue.create(ask, quote, QuoteModel.ASK, PriceCalculator.PRIMARY));
		// the last trade went through the ask, and it is outside the market for the bid
		assertSame(Indicator.TERTIARY, ask.getIndicator());
		assertSame(Indicator.QUATERNARY, PriceValue.create(null, quote, QuoteModel.BID, PriceCalculator.PRIMARY).getIndicator());

		// inverted, the bid is one over the quoted ask; the side shown active takes the twin style
		eur.getStatus().forView(QuoteModel.BID.getView()).setActive(true);
		PriceValue inverted = PriceValue.create(null, quote, QuoteModel.BID, PriceCalculator.SECONDARY);
		assertEquals(1 / 1.2505, inverted.getPrice(), 1e-9);

		eur.quote().setAskPrice(1.251);
		assertNotSame(ask, PriceValue.create(ask, quote, QuoteModel.ASK, PriceCalculator.PRIMARY));

		// the size label: the bid's three million against the ask's one is UP; inverted, DOWN
		QuoteFormatter bid = QuoteFormatter.create(null, quote, QuoteModel.BID, PriceCalculator.PRIMARY);
		assertSame(Indicator.QUINARY_ALT, bid.getIndicator());
		assertEquals("3,000,000", bid.getLabel());
		assertSame(Indicator.SENARY_ALT, QuoteFormatter.create(null, quote, QuoteModel.BID, PriceCalculator.SECONDARY).getIndicator());
	}
}
