package trader.order;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jalrorio.ComboLeg;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

/**
 * The strategy that the two option legs of a combo order make, as the order confirmation names it.
 */
class OrderCategoryTest {

	private static ComboLeg option(int conid, char side, double strike, String expiry, String right) {
		return new ComboLeg(1, side, new Instrument2(conid, "IBM", SecurityType.OPT, "SMART", "USD", expiry, strike, right, 100, null));
	}

	@Test
	void twoOptionLegsNameTheirStrategy() {
		assertEquals(OrderCategory.VERTICAL, categoryOf(option(1, '1', 150, "20270115", "C"), option(2, '2', 160, "20270115", "C")));
		assertEquals(OrderCategory.CALENDAR, categoryOf(option(1, '1', 150, "20270219", "C"), option(2, '2', 150, "20270115", "C")));
		assertEquals(OrderCategory.STRADDLE, categoryOf(option(1, '1', 150, "20270115", "C"), option(2, '1', 150, "20270115", "P")));
		assertEquals(OrderCategory.STRANGLE, categoryOf(option(1, '2', 140, "20270115", "P"), option(2, '2', 160, "20270115", "C")));
		// both legs bought of one right: no spread of the four
		assertEquals(OrderCategory.SINGLE, categoryOf(option(1, '1', 150, "20270115", "C"), option(2, '1', 160, "20270115", "C")));
	}

	private static OrderCategory categoryOf(ComboLeg first, ComboLeg second) {
		Instrument2 combo = new Instrument2(0, "IBM", SecurityType.BAG, "SMART", "USD");
		combo.getDefaultFlags().add(first);
		combo.getDefaultFlags().add(second);
		return new OpenOrder(41, combo, OpenOrder.BUY, 1, OrderType.LIMIT, null).category();
	}
}
