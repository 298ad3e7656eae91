package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import trader.order.TicketMode;

/**
 * The ticket's size section and the answer of the order preview (OrderDialogButtonListener).
 */
class PreviewCallbackTest {

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	@Test
	void theTicketsSizeFollowsTheOrderAndAClosedPreviewBringsItBack() throws Exception {
		OpenOrder order = new OpenOrder(21, new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"), OpenOrder.BUY, 100, OrderType.LIMIT, null);
		order.setAccount(new AccountSpec("DU100001"));
		OrderPanelHost[] ticket = new OrderPanelHost[1];
		SwingUtilities.invokeAndWait(() -> {
			ticket[0] = new OrderPanelHost(null, order);
			ticket[0].load(order, TicketMode.DEFAULT, null, null, false, null);
		});
		SizeSpinnerOwner size = ticket[0].getSizeSpinnerOwner();
		assertEquals(100, size.getSelectedValue());
		assertEquals(100, size.getLastValidSize());

		SwingUtilities.invokeAndWait(() -> size.getSpinner().setValue(200));
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(200, order.getSizeValue());
		assertEquals(200, size.getLastValidSize());

		OrderActionPanel panel = ticket[0].getContent().getActionPanel();
		SwingUtilities.invokeAndWait(() -> {
			OrderActionPanel.previewButtonOf(panel).setEnabled(false);
			order.setSize(300);
			new PreviewCallback(panel, order).onCancel();
		});
		assertEquals(300, size.getSelectedValue());
		assertTrue(OrderActionPanel.previewButtonOf(panel).isEnabled());
		SwingUtilities.invokeAndWait(ticket[0]::closeWindow);
	}
}
