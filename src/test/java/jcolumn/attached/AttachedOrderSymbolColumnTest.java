package jcolumn.attached;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import jtable.basic.TableColumns;

import trader.configuration.data.QuoteElement;
import trader.extendedentry.attached.AttachedEntryBranch;
import trader.extendedentry.attached.NewsSection;
import trader.extendedentry.attached.OrderContext;

class AttachedOrderSymbolColumnTest
{
	@Test
	void chosenQuotePutsTheAttachedOrderOnItsContract() {
		String[] flags = AttachedOrderSideColumn.getFlags();
		AttachedOrderSideColumn.setFlags(new String[5]);
		OpenOrder parent = new OpenOrder(1, new Instrument2(8314, "IBM", SecurityType.STOCK, "SMART", "USD"), OpenOrder.BUY, 100, OrderType.LIMIT, null);
		OpenOrder attached = new OpenOrder(2, null, OpenOrder.BUY, 100, OrderType.LIMIT, parent);
		attached.setLimitPrice(12.5);
		OrderContext context = new OrderContext(parent);
		NewsSection section = new NewsSection(context, OrderContext.ATTACHED, attached);
		context.addSection(OrderContext.ATTACHED, section);
		Instrument2 hedge = new Instrument2(265598, "AAPL", SecurityType.STOCK, "SMART", "USD");

		try {
			new AttachedOrderSymbolColumn().applyValue(new AttachedEntryBranch(new TableColumns(), context, section), null, QuoteElement.of(hedge));
		} finally {
			AttachedOrderSideColumn.setFlags(flags);
		}

		assertSame(hedge, section.getOrder().getInstrument());
		assertEquals(12.5, section.getOrder().getLimitPrice());
		assertEquals(2, section.getOrder().getOrderId());
		assertEquals(QuoteElement.of(hedge), AttachedOrderSymbolColumn.getRecentQuotes().get(0));
	}
}
