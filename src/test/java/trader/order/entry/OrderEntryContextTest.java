package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;
import jfix.VolType;

import jibtypes.OrderType;

class OrderEntryContextTest {

	@Test
	void changingTheVolatilityTypeConvertsTheEnteredVolatility() {
		Instrument2 option = new Instrument2(8314, "IBM", SecurityType.OPT, "SMART", "USD");
		OrderEntryContext entry = new OrderEntryContext(null, new OpenOrder(42, option, OpenOrder.BUY, 1, OrderType.LIMIT, null));
		OrderEntryContext.getVolatilityField(entry).setText("20");
		JComboBox<?> volTypes = (JComboBox<?>) entry.getComponent(5);

		// 20% a year is 20 / sqrt(365) = 1.0468% a day
		volTypes.setSelectedItem(VolType.DAILY);
		assertEquals(1.0468, Double.parseDouble(OrderEntryContext.getVolatilityField(entry).getText()), 1e-4);
		assertEquals(VolType.DAILY, OrderEntryContext.getCurrentVolType(entry));

		// the quantity typed is the order's once the field loses the focus
		JTextField quantity = OrderEntryContext.quantityFieldOf(entry);
		quantity.setText("7");
		new QuantityFocusLostListener(entry).focusLost(null);
		assertEquals(7, entry.getOrder().getSizeValue());
	}
}
