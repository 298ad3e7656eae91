package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jalrorio.ComboLeg;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import trader.order.TicketMode;
import trader.order.confirm.OrderConfirmDialog;
import trader.order.confirm.OrderConfirmPanel;

/**
 * The ticket's preview opens the order confirmation, which shows the order in its order panel.
 */
class OrderConfirmPanelTest {

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(belvalio.OrderDefaultSet.class, belvalio.OrderDefaultSet.createDefaultSet());
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	private static <T extends Component> List<T> all(Container root, Class<T> type, List<T> found) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				all((Container) c, type, found);
			}
		}
		return found;
	}

	private static List<String> texts(Container root) {
		List<String> texts = new ArrayList<String>();
		for (JLabel label : all(root, JLabel.class, new ArrayList<JLabel>())) {
			texts.add(label.getText());
		}
		return texts;
	}

	@Test
	void thePreviewShowsTheOrdersSideTypePriceAndQuantityInTheOrderPanel() throws Exception {
		// an instrument without market rules: the price is written in the default rules
		OpenOrder order = new OpenOrder(31, new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"), OpenOrder.SELL, 300, OrderType.LIMIT, null);
		order.setLimitPrice(151.25);
		order.setAccount(new AccountSpec("DU100001"));
		OrderPanelHost[] ticket = new OrderPanelHost[1];
		SwingUtilities.invokeAndWait(() -> {
			ticket[0] = new OrderPanelHost(null, order);
			ticket[0].load(order, TicketMode.DEFAULT, null, null, false, null);
			OrderActionPanel.previewButtonOf(ticket[0].getContent().getActionPanel()).doClick();
		});
		OrderConfirmDialog dialog = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof OrderConfirmDialog && w.isDisplayable()) {
				dialog = (OrderConfirmDialog) w;
			}
		}
		assertNotNull(dialog, "the preview opens the confirmation");
		try {
			OrderConfirmPanel panel = all(dialog.getContentPane(), OrderConfirmPanel.class, new ArrayList<OrderConfirmPanel>()).get(0);
			List<String> texts = texts(panel);
			assertTrue(texts.contains("Sell"), texts.toString());
			assertTrue(texts.contains(order.orderTypeText()), texts.toString());
			assertTrue(texts.contains("151.25"), texts.toString());
			assertTrue(texts.contains("300"), texts.toString());
		} finally {
			OrderConfirmDialog shown = dialog;
			SwingUtilities.invokeAndWait(() -> shown.dispose());
			SwingUtilities.invokeAndWait(ticket[0]::closeWindow);
		}
	}

	@Test
	void aSoldComboIsPaidACreditAndListsItsLegsAsItTradesThem() throws Exception {
		Instrument2 combo = new Instrument2(0, "IBM", SecurityType.BAG, "SMART", "USD");
		combo.getDefaultFlags().add(option(1, '1', 150, "20270115", "C"));
		combo.getDefaultFlags().add(option(2, '2', 160, "20270115", "C"));
		OpenOrder order = new OpenOrder(51, combo, OpenOrder.SELL, 2, OrderType.LIMIT, null);
		order.setLimitPrice(1.5);
		order.setAccount(new AccountSpec("DU100001"));
		OrderConfirmDialog[] dialog = new OrderConfirmDialog[1];
		SwingUtilities.invokeAndWait(() -> dialog[0] = OrderConfirmDialog.show(null, order, order,
				jclient.order.OcoScope.MANUAL_OCO_INDEPENDENT, null));
		try {
			OrderConfirmPanel panel = all(dialog[0].getContentPane(), OrderConfirmPanel.class, new ArrayList<OrderConfirmPanel>()).get(0);
			String texts = texts(panel).toString();
			assertTrue(texts.contains(trader.common.tag.Tags.CREDIT.text()), texts);
			// the sell order sells the bought call and buys back the sold one
			String legs = all(panel, javax.swing.JTextArea.class, new ArrayList<javax.swing.JTextArea>()).get(0).getText();
			assertTrue(legs.startsWith("Sell 2 ") && legs.contains("\nBuy 2 "), legs);
		} finally {
			SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
		}
	}

	private static ComboLeg option(int conid, char side, double strike, String expiry, String right) {
		return new ComboLeg(1, side, new Instrument2(conid, "IBM", SecurityType.OPT, "SMART", "USD", expiry, strike, right, 100, null));
	}

}
