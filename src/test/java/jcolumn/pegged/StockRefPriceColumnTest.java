package jcolumn.pegged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jfix.SecurityType;

import jibtypes.OrderType;

import jutils.Log;

import norrivio.attribs.combo.LeginPrio;

import trader.common.TraderException;

class StockRefPriceColumnTest {

	@Test
	void aLeggedInOrderShowsAndTakesItsSecondLegsPrice() throws TraderException {
		Instrument2 option = new Instrument2(1001, "IBM", SecurityType.OPT, "SMART", "USD");
		Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 combo = new Instrument2(0, "IBM", SecurityType.BAG, "SMART", "USD");
		Flags legs = new Flags(combo, null);
		legs.addLeg(new ComboLeg(1, 'B', option));
		legs.addLeg(new ComboLeg(100, 'S', stock));
		combo.setLegs(legs);
		OpenOrder order = new OpenOrder(9, combo, OpenOrder.BUY, 1, OrderType.LIMIT, null);
		Position row = new Position(combo, order);
		StockRefPriceColumn.setLegPriceEnabled(false);
		StockRefPriceColumn column = new StockRefPriceColumn();

		column.applyValue(null, row, "101.25");

		assertEquals(101.25, order.getLegValue(LeginPrio.Type.SECOND_IN), 1e-9);
		assertEquals(Double.MAX_VALUE, order.getLegValue(LeginPrio.Type.FIRST_IN));
		assertEquals(stock, order.getLeg(LeginPrio.Type.SECOND_IN));
		assertEquals("101.25", column.getValue(row));
		assertThrows(TraderException.class, () -> column.applyValue(null, row, "abc"));
		assertEquals(101.25, order.getLegValue(LeginPrio.Type.SECOND_IN), 1e-9);

		Log[] entries = Log.current();
		Log.setEntries(new Log[4]);
		try {
			assertEquals("101.25", column.getValue(row));
			assertEquals("101.25", column.getValue(row));
		} finally {
			Log.setEntries(entries);
		}
	}
}
