package trader.order.confirm;

import static jclient.StandInSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.order.OcoScope;

import jfix.SecurityType;

import jibtypes.OrderType;

import ji18n.Language;

import norrivio.attribs.scale.ScaleIncrement;
import norrivio.attribs.scale.ScaleInitialComponentSize;
import norrivio.attribs.scale.ScaleSubsequentComponentSize;

class ScalePricesLinkTest {

	private static JButton button(Container root, String text) {
		return find(root, JButton.class, b -> text.equals(b.getText()));
	}

	@Test
	void theLinkOfAScaleBuyShowsItsComponentPricesFromTheLimitDown() throws Exception {
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(belvalio.OrderDefaultSet.class, belvalio.OrderDefaultSet.createDefaultSet());
		try {
			Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
			OpenOrder order = new OpenOrder(43, ibm, OpenOrder.BUY, 300, OrderType.LIMIT, null);
			order.setAccount(new AccountSpec("DU1"));
			order.setLimitPrice(100);
			order.setAttribute(ScaleInitialComponentSize.class, 100);
			order.setAttribute(ScaleSubsequentComponentSize.class, 100);
			order.setAttribute(ScaleIncrement.class, 0.5);
			OrderConfirmDialog[] dialog = new OrderConfirmDialog[1];
			SwingUtilities.invokeAndWait(() -> dialog[0] = OrderConfirmDialog.show(null, order, order,
					OcoScope.MANUAL_OCO_INDEPENDENT, null));
			try {
				MarketPricePanel prices = OrderConfirmDialog.getScalePanel(dialog[0]);
				assertFalse(prices.isVisible());
				SwingUtilities.invokeAndWait(() -> button(dialog[0].getContentPane(), Language.getString("Scale_Prices")).doClick());
				SwingUtilities.invokeAndWait(() -> { });
				assertTrue(prices.isVisible());
				// three components of 100: 100, 99.5 and 99
				assertEquals("99.00", MarketPricePanel.getBidLabel(prices).getText());
				assertEquals("100.00", MarketPricePanel.getAskLabel(prices).getText());
			} finally {
				SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
			}
		} finally {
			app.shutdown();
		}
	}
}
