package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jfix.FixOrderState;

import jibtypes.OrderType;

import pelbetec.BuyAction;

import trader.common.tag.TagType;
import trader.order.entry.OrderDialogManager;
import trader.order.entry.OrderPanelHost;

/**
 * A ticket's order that its checks find wrong and the user sends anyway goes to the server, and
 * the server's refusal comes back as a rejected order of the user's orders, its reason shown; so
 * does an order on a contract that the user may not trade.
 */
class RefusedOrderTest extends StandInSupport
{
	@Test
	void anOrderSentDespiteTheChecksComesBackRejected() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		ClientApp app = ClientApp.getInstance();
		openPage(frame, "NewOrder");
		OrderDialogManager tickets = app.lookup(OrderDialogManager.class);
		OrderPanelHost ticket = waitOnEdt(() -> tickets.getDialog() != null && tickets.getDialog().isShowing() ? tickets.getDialog() : null);
		// no contract, no size, no price
		SwingUtilities.invokeLater(() -> button(ticket, TagType.NEW_ORDER_SUBMIT.textWithSuffix(" + ").concat(TagType.TRANSMIT.text())).doClick());
		Window question = waitOnEdt(() -> window(JDialog.class, d -> find(d, JOptionPane.class) != null
				&& String.valueOf(find(d, JOptionPane.class).getMessage()).endsWith("Go on anyway?")));
		assertTrue(String.valueOf(onEdt(() -> find(question, JOptionPane.class).getMessage())).contains("no contract"));
		runOnEdt(() -> button(question, javax.swing.UIManager.getString("OptionPane.yesButtonText")).doClick());
		waitOnEdt(() -> app.getOrdersManager().orders().stream().filter(o -> o.getState() == FixOrderState.REJECTED).findFirst().orElse(null));
		dismiss(waitOnEdt(() -> reason("Unknown contract")));
		// the Orders tab's completed orders button shows the refusal loudly
		waitOnEdt(() -> find(frame, java.awt.Component.class, c -> "CompletedOrdersBtn".equals(c.getName()) && c.isOpaque()
				&& new java.awt.Color(255, 170, 120).equals(c.getBackground())));
		close(frame);
	}

	@Test
	void theViewersOrderIsRefusedForWantOfTradingPermissionWithTheReasonShown() throws Exception {
		MainFrame frame = logOn("viewer", "viewer123");
		ClientApp app = ClientApp.getInstance();
		BuyAction buy = new BuyAction();
		buy.getOrderCreator().setQuantity(3);
		buy.getOrderCreator().setOrderType(OrderType.MARKET);
		runOnEdt(() -> {
			try {
				buy.takeAction(app, new ContractWindow(acme()));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		OrderDialogManager tickets = app.lookup(OrderDialogManager.class);
		OrderPanelHost ticket = waitOnEdt(() -> tickets.getDialog() != null && tickets.getDialog().isShowing() ? tickets.getDialog() : null);
		SwingUtilities.invokeLater(() -> button(ticket, TagType.NEW_ORDER_SUBMIT.textWithSuffix(" + ").concat(TagType.TRANSMIT.text())).doClick());
		dismiss(waitOnEdt(() -> reason("No trading permission for ACME")));
		assertEquals(FixOrderState.REJECTED, onEdt(() -> app.getOrdersManager().orders().get(0).getState()));
		// on its contract, as the pair's cell of the FX trader lists it
		assertEquals(acme().getConid(), onEdt(() -> app.getOrdersManager().orders().get(0).getInstrument().getConid()));
		close(frame);
	}

	/** The showing message dialog whose text starts with the reason; null while there is none. */
	private static Window reason(String text) {
		return window(JDialog.class, d -> find(d, JOptionPane.class) != null && String.valueOf(find(d, JOptionPane.class).getMessage()).startsWith(text));
	}

	private static void dismiss(Window dialog) {
		runOnEdt(() -> button(dialog, javax.swing.UIManager.getString("OptionPane.okButtonText")).doClick());
	}
}
