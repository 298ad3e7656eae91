package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;

import jcolumn.Layout;

import jfix.SecurityType;

import jibtypes.OrderType;

import jtable.layout.LayoutStyle;
import jtable.layout.TableLayout;

import torlerel.TickType;

class QuoteAwareBlotterTableTest {

	@Test
	void aRowWithAQuoteColumnFollowsItsInstrumentsQuotesWhileAttached() {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		Layout layout = new Layout("blotter");
		layout.columns().add(3290);
		QuoteAwareBlotterTable row = new QuoteAwareBlotterTable(new TableLayout(layout, LayoutStyle.DEFAULT, false), order);
		AtomicInteger repaints = new AtomicInteger();
		row.setView(new JPanel() {
			@Override
			public void repaint() {
				repaints.incrementAndGet();
			}
		});

		repaints.set(0);
		row.attach();
		ibm.getTicks().fire(TickType.QUOTE, ibm);
		assertEquals(1, repaints.get());

		row.detach();
		ibm.getTicks().fire(TickType.QUOTE, ibm);
		assertEquals(1, repaints.get());
	}
}
