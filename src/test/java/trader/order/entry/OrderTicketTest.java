package trader.order.entry;

import static jclient.StandInSupport.find;
import static jclient.StandInSupport.waitFor;
import static jclient.StandInSupport.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

import feature.messages.MessageKeys;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrdersManager;

import jfix.FixOrderState;
import jfix.SecurityType;

import jibtypes.OrderType;

import trader.common.tag.TagType;
import trader.order.TicketMode;

/**
 * The order ticket's buttons, through its action panel, in a session that is not connected.
 */
class OrderTicketTest {

	private static final Instrument2 IBM = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");

	private ClientApp app;
	private OrdersManager orders;

	@BeforeEach
	void start() {
		app = ClientApp.create();
		orders = new OrdersManager();
		app.register(OrdersManager.class, orders);
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	private static OpenOrder order(long id, OrderType type) {
		OpenOrder order = new OpenOrder(id, IBM, OpenOrder.BUY, 100, type, null);
		order.setAccount(new AccountSpec("DU100001"));
		order.setLimitPrice(10.5);
		return order;
	}

	private static OrderActionPanel actionPanel(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof OrderActionPanel)
				return (OrderActionPanel) child;
			if (child instanceof Container) {
				OrderActionPanel found = actionPanel((Container) child);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static AbstractButton button(Container c, String text) {
		return find(c, AbstractButton.class, b -> b.isVisible() && text.equals(b.getText()));
	}

	private static OrderPanelHost ticket(OpenOrder order) throws Exception {
		OrderPanelHost[] ticket = new OrderPanelHost[1];
		SwingUtilities.invokeAndWait(() -> {
			ticket[0] = new OrderPanelHost(null, order);
			ticket[0].load(order, TicketMode.DEFAULT, null, null, false, null);
		});
		return ticket[0];
	}

	@Test
	void acceptKeepsTheNewOrderInTheSessionAndClosesTheTicket() throws Exception {
		OpenOrder order = order(7, OrderType.LIMIT);
		OrderPanelHost ticket = ticket(order);
		assertTrue(ticket.isNewOrder());

		SwingUtilities.invokeAndWait(() -> OrderActionPanel.submitAction(actionPanel(ticket.getContentPane()), OrderDialog.Action.ACCEPT));

		assertTrue(orders.orders().contains(order));
		assertFalse(order.isTransmitted());
		assertFalse(ticket.isReady());
		assertFalse(ticket.isDisplayable());
	}

	@Test
	void dismissDropsANewOrderThatWasNeverSent() throws Exception {
		OpenOrder order = order(8, OrderType.LIMIT);
		orders.update(order, order.getState());
		OrderPanelHost ticket = ticket(order);

		SwingUtilities.invokeAndWait(() -> button(ticket.getContentPane(), TagType.MODIFY_DISMISS.text()).doClick());

		assertFalse(orders.orders().contains(order));
		assertFalse(ticket.isReady());
	}

	@Test
	void aFilledOrderCannotBeAcceptedOrTransmittedAgain() throws Exception {
		OpenOrder order = order(9, OrderType.LIMIT);
		order.setState(FixOrderState.FILLED);
		OrderPanelHost ticket = ticket(order);

		AbstractButton accept = button(ticket.getContentPane(), TagType.MODIFY_ACCEPT.text());
		assertFalse(accept.isEnabled());
		assertFalse(ticket.isNewOrder());
		assertEquals(OrderDialog.Action.ACCEPT, actionPanel(ticket.getContentPane()).getAction());
	}

	@Test
	void showingTheTicketsOrderAgainBringsTheTicketToTheFront() throws Exception {
		OrderDialogManager tickets = new OrderDialogManager();
		OpenOrder order = order(13, OrderType.LIMIT);
		AtomicInteger raised = new AtomicInteger();
		SwingUtilities.invokeAndWait(() -> {
			OrderPanelHost ticket = new OrderPanelHost(null, order) {
				@Override
				public void toFront() {
					raised.incrementAndGet();
					super.toFront();
				}
			};
			ticket.load(order, TicketMode.DEFAULT, null, null, false, null);
			tickets.setDialog(ticket);
			// the user goes on in another window: the ticket is not the active one
			ticket.setFocusableWindowState(false);
		});
		waitFor(() -> tickets.getDialog().isActive() ? null : Boolean.TRUE);
		raised.set(0);
		// a ticket that may be minimized (a dialog is not told) is shown anew, which maps it again
		AtomicInteger hidden = new AtomicInteger();
		tickets.getDialog().addComponentListener(new java.awt.event.ComponentAdapter() {
			@Override
			public void componentHidden(java.awt.event.ComponentEvent e) {
				hidden.incrementAndGet();
			}
		});

		tickets.showOrder(order);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(1, raised.get());
		waitFor(() -> hidden.get() == 1 && tickets.getDialog().isShowing() ? Boolean.TRUE : null);
		SwingUtilities.invokeAndWait(tickets::closeDialog);
	}

	/** A ticket that is not the active window may be minimized: the replace question then belongs to the main window. */
	@Test
	void theReplaceQuestionOfATicketInTheBackgroundIsNotOwnedByTheTicket() throws Exception {
		OrderDialogManager tickets = new OrderDialogManager();
		OpenOrder order = order(16, OrderType.LIMIT);
		OrderPanelHost ticket = new OrderPanelHost(null, order);
		SwingUtilities.invokeAndWait(() -> {
			// the user is in another window: the ticket is not the active one
			ticket.setFocusableWindowState(false);
			ticket.load(order, TicketMode.DEFAULT, null, null, false, null);
			tickets.setDialog(ticket);
		});
		tickets.showOrder(order(17, OrderType.LIMIT));
		QuestionDialog question = waitFor(() -> window(QuestionDialog.class));
		assertNotSame(ticket, question.getOwner());
		SwingUtilities.invokeAndWait(QuestionDialog.getYesButton(question)::doClick);
		waitFor(() -> ticket.getOrder().getId() == 17 ? Boolean.TRUE : null);
		SwingUtilities.invokeAndWait(tickets::closeDialog);
	}

	@Test
	void aBusyTicketTakesTheNextOrderAndAClosedOneIsReplaced() throws Exception {
		OrderDialogManager tickets = new OrderDialogManager();
		OpenOrder first = order(11, OrderType.LIMIT);
		OpenOrder second = order(12, OrderType.LIMIT);
		tickets.showOrder(first);
		SwingUtilities.invokeAndWait(() -> { });
		OrderPanelHost ticket = tickets.getDialog();
		assertTrue(ticket.isShowing());
		assertTrue(tickets.isShownFor(first));

		ticket.setInUse(true);
		tickets.showOrder(second);
		SwingUtilities.invokeAndWait(() -> { });
		assertSame(ticket, tickets.getDialog());
		assertSame(second, ticket.getOrder());

		ticket.setInUse(false);
		SwingUtilities.invokeAndWait(ticket::closeWindow);
		tickets.showOrder(first);
		SwingUtilities.invokeAndWait(() -> { });
		assertNotSame(ticket, tickets.getDialog());
		assertTrue(tickets.isShownFor(first));
		SwingUtilities.invokeAndWait(tickets::closeDialog);
	}

	/** Shows the order while the ticket shows another; true when the replace question came and was answered. */
	private static boolean showAnswering(OrderDialogManager tickets, OpenOrder order, boolean yes, boolean remember) throws Exception {
		tickets.showOrder(order);
		SwingUtilities.invokeAndWait(() -> { });
		QuestionDialog question = window(QuestionDialog.class);
		if (question != null)
			SwingUtilities.invokeAndWait(() -> {
				QuestionDialog.getRememberCheckBox(question).setSelected(remember);
				(yes ? QuestionDialog.getYesButton(question) : QuestionDialog.getNoButton(question)).doClick();
			});
		waitFor(() -> tickets.getDialog().getOrder() == order ? Boolean.TRUE : null);
		return question != null;
	}

	@Test
	void theReplaceQuestionIsAskedAfterAYesAndARememberedNoAnswersItsNextOnes() throws Exception {
		OrderDialogManager tickets = new OrderDialogManager();
		OpenOrder first = order(14, OrderType.LIMIT);
		OpenOrder second = order(15, OrderType.LIMIT);
		tickets.showOrder(first);
		SwingUtilities.invokeAndWait(() -> { });
		OrderPanelHost ticket = tickets.getDialog();
		try {
			assertTrue(showAnswering(tickets, second, true, false));
			assertSame(ticket, tickets.getDialog());

			assertTrue(showAnswering(tickets, first, false, true));
			OrderPanelHost other = tickets.getDialog();
			assertNotSame(ticket, other);

			assertFalse(showAnswering(tickets, second, true, false));
			assertNotSame(other, tickets.getDialog());
			SwingUtilities.invokeAndWait(other::closeWindow);
		} finally {
			MessageKeys.DEFAULT.reload();
			SwingUtilities.invokeAndWait(() -> {
				ticket.closeWindow();
				tickets.closeDialog();
			});
		}
	}
}
