package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.order.SizeRules;

import jfix.SecurityType;

import jibtypes.OrderType;

import norrivio.attribs.holder.SizeHolder;

import trader.common.TraderException;
import trader.common.tag.TagType;

class QuantityEntryTest {

	@Test
	void aSizeTheContractsRulesAllowIsWrittenIntoTheOrderAndAnOddLotIsRefused() throws Exception {
		ClientApp.create();
		Instrument2 contract = new Instrument2(8314, "IBM", SecurityType.STOCK, "SMART", "USD");
		contract.setSizeRules(new SizeRules(100, 100, Integer.MAX_VALUE));
		OpenOrder order = new OpenOrder(contract, OrderType.LIMIT, false);
		QuantityEntry[] entry = new QuantityEntry[1];
		SwingUtilities.invokeAndWait(() -> entry[0] = new QuantityEntry(TagType.QUANTITY));

		SwingUtilities.invokeAndWait(() -> entry[0].setFromIntValue(contract, 300));
		entry[0].validateOrder(order, SizeHolder.INSTANCE);
		assertEquals(300, order.getAttributes().getInt(SizeHolder.class));

		SwingUtilities.invokeAndWait(() -> entry[0].setFromIntValue(contract, 250));
		assertThrows(TraderException.class, () -> entry[0].validateOrder(order, SizeHolder.INSTANCE));
	}
}
