package feature.cttscan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.record.BondBook;

import jfix.SecurityType;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

class CTTQuoteTest {

	private static Instrument2 bond() {
		ClientApp.create().register(belvalio.Settings.class, new belvalio.Settings());
		Instrument2 bond = new Instrument2(78, "XYZ 4 02/31", SecurityType.BOND, "SMART", "USD");
		bond.setMarketRules(MarketRules.DEFAULT);
		return bond;
	}

	@Test
	void aBuyQuoteReadsTheOffersOfTheBondBookAndItsStateFollowsTheSizes() {
		Instrument2 bond = bond();
		BondBook book = new BondBook();
		book.getAsk().setIbco(101.25, 200);
		book.getAsk().setMats(101.5, 500);
		book.getAsk().setDealer(101.75, 1000);
		book.getBid().setIbco(99.0, 50);
		bond.getRecord().setBook(book);

		CTTQuote quote = new CTTQuote(new OpenOrder(1, bond, OpenOrder.BUY, 300, OrderType.LIMIT, null));
		assertEquals(CTTState.STATE_2, quote.getState(), "above the IBCo size, within the MATS size");
		assertEquals(101.25, quote.getIbcoPrice());
		assertEquals(1000, quote.getDealerSize());
		assertTrue(quote.isMatsEnabled());
		assertEquals(CTTOrderSide.BUY, CTTQuote.getSide(quote));
	}

	@Test
	void withoutABookTheQuoteHasNoSideAndAnUnknownState() {
		CTTQuote quote = new CTTQuote(new OpenOrder(1, bond(), OpenOrder.SELL, 300, OrderType.LIMIT, null));
		assertEquals(CTTOrderSide.NONE, CTTQuote.getSide(quote));
		assertEquals(CTTState.UNKNOWN, quote.getState());
		assertFalse(quote.hasIbcoPriceFlag());
	}

	@Test
	void anAnswerPriceMustFillTheQuoteWithinItsLimit() {
		Instrument2 bond = bond();
		bond.getRecord().setBook(new BondBook());
		OpenOrder sell = new OpenOrder(1, bond, OpenOrder.SELL, 100, OrderType.LIMIT, null);
		sell.setPrice(100.0);
		CTTQuote quote = new CTTQuote(sell);
		CttQuoteDisplay view = quote.asView();
		assertTrue(view.isValidPrice2(100.5), "a sell quote takes a price at or above its limit");
		assertFalse(view.isValidPrice2(99.5));
		assertFalse(view.isValidPrice2(0), "no price that is not above zero");
	}
}
