package trader.option.combo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import jtable.row.RowTree;

import org.junit.jupiter.api.Test;

class OptionComboPanelTest {

	@Test
	void theTypedNetOptionPricePricesTheDeltaNeutralOrder() throws Exception {
		Instrument2 stock = new Instrument2(9, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 option = new Instrument2(1, "IBM", SecurityType.OPT, "SMART", "USD", "20270115", 100, "C", 100, stock);
		option.setMarketRules(jmarketrules.MarketRules.DEFAULT);
		OpenOrder order = new OpenOrder(option, OrderType.LIMIT, false);
		OptionComboPanel[] panel = new OptionComboPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new OptionComboPanel(new RowTree());
			ComboOrderController.applyOrder(OptionComboPanel.getController(panel[0]), order);
		});
		ComboPricePanel prices = (ComboPricePanel) panel[0].getComponent(1);
		java.util.concurrent.atomic.AtomicInteger changes = new java.util.concurrent.atomic.AtomicInteger();
		OptionComboPanel.getController(panel[0]).addObserver(new jutils.Observer2<ComboOrderController>() {
			@Override
			public void update(ComboOrderController combo) {
				changes.incrementAndGet();
			}
		});
		SwingUtilities.invokeAndWait(() -> {
			((JCheckBox) panel[0].getComponent(0)).doClick();
			assertTrue(OptionComboPanel.isDeltaNeutral(panel[0]));
			assertTrue(prices.isVisible());
			prices.netPriceSpinner.setEditorText("");
			type(prices, "1.2");
			type(prices, "5");
		});
		assertEquals(1.25, order.getPricing().getOptionPrice(), 1e-9);
		int fired = changes.get();
		assertTrue(fired > 0);
		// The same price again (1.25 against 1.25003) is stored but fires nothing.
		SwingUtilities.invokeAndWait(() -> type(prices, "003"));
		assertEquals(fired, changes.get());
	}

	private static void type(ComboPricePanel prices, String text) {
		try {
			prices.netPriceSpinner.getEditorDocument().insertString(prices.netPriceSpinner.getEditorDocument().getLength(), text, null);
		} catch (javax.swing.text.BadLocationException e) {
			throw new IllegalStateException(e);
		}
	}
}
