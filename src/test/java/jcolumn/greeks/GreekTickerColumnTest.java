package jcolumn.greeks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import feature.performance.portfolio.trades.AccountData;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jfix.SecurityType;

import jibtypes.OrderType;

import jtable.basic.TableColumns;

import org.junit.jupiter.api.Test;

class GreekTickerColumnTest {

	private static Position tradeRow(char side, double quantity) {
		Instrument2 option = new Instrument2(7, "X", SecurityType.OPT, "SMART", "USD");
		OpenOrder trade = new OpenOrder(1, option, side, quantity, OrderType.NONE, null);
		trade.setAccount(new AccountSpec("U123"));
		Position row = new Position(option, trade);
		row.setBranch(new AccountData(new TableColumns()));
		return row;
	}

	@Test
	void accountDataRowsTakeTheAccountShareNegatedWhenShortButRawGreekIsUnsigned() {
		assertEquals(300.0, GreekTickerColumn.getPositionGreek(tradeRow(OpenOrder.BUY, 300)));
		assertEquals(-200.0, GreekTickerColumn.getPositionGreek(tradeRow(OpenOrder.SELL, 200)));
		assertEquals(200.0, GreekTickerColumn.getRawGreek(tradeRow(OpenOrder.SELL, 200)));
	}
}
