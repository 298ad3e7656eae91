package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jclient.ECRow$RowColoringRule;
import jclient.Instrument2;
import jclient.Position;
import jclient.RowBase;

import jfix.SecurityType;

import jtable.basic.IColumn;

import org.junit.jupiter.api.Test;

class PlYieldColumnTest {

	@Test
	void delayedQuoteGetsDelayedRuleOtherwiseTheRowsOwnRule() {
		PlYieldColumn column = new PlYieldColumn();
		Instrument2 bond = new Instrument2(7, "XYZ", SecurityType.BOND, "SMART", "USD");
		RowBase row = new RowBase(null) {
			@Override
			public IColumn.CellColoringRule getRowColoringRule() {
				return ECRow$RowColoringRule.DELAYED_FROZEN_BG_ALLOWED;
			}
		};
		row.setInstrument(bond);
		RowBase plain = new RowBase(null);
		plain.setInstrument(bond);

		assertSame(ECRow$RowColoringRule.DELAYED_FROZEN_BG_ALLOWED, column.getCellColoringRule(row));
		assertSame(IColumn.CellColoringRule.FROZEN_BG_ALLOWED, column.getCellColoringRule(plain));

		bond.getQuote().setDelayed(true);
		assertSame(IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED, column.getCellColoringRule(row));
		assertTrue(column.getCellColoringRule(row).frozen());
	}

	@Test
	void aRowWhoseYieldHasNotComeYetSortsLast() {
		Position row = new Position(new Instrument2(7, "XYZ", SecurityType.BOND, "SMART", "USD"), null);

		assertEquals(Double.MAX_VALUE, new PlYieldColumn().getSortValue(row));
	}
}
