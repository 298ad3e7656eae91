package feature.bot.statemachine.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.bot.BotConnection;
import feature.bot.BotMessageFactory;
import feature.bot.BotView;
import feature.bot.nlp.FeatureToggles;
import feature.bot.nlp.NlpInput;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotStateMachine;
import feature.bot.ui.BotContent;
import feature.bot.ui.BotMessageContent;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderCreator;
import jclient.OrdersManager;

import jfix.FixOrderState;
import jfix.SecurityType;

import jutils.async.AsyncCallback;

import trader.order.OrderDefaults;

class OrderCommandTest {

	private static final Instrument2 IBM = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");

	/** The bot's window: keeps what the machine shows. */
	private static final class Window extends BotView {
		private final BlockingQueue<BotContent> shown = new LinkedBlockingQueue<>();

		Window() {
			super(null);
		}

		@Override
		public void publish(BotContent content) {
			shown.add(content);
		}

		/** @return the first message shown (within the wait) that is wanted, or null */
		BotMessageContent await(Predicate<String> wanted, long millis) throws InterruptedException {
			long end = System.currentTimeMillis() + millis;
			while (System.currentTimeMillis() < end) {
				BotContent content = shown.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
				if (content instanceof BotMessageContent && ((BotMessageContent) content).getMessage() != null
						&& wanted.test(((BotMessageContent) content).getMessage().getText())) {
					return (BotMessageContent) content;
				}
			}
			return null;
		}
	}

	private static final BotConnection NO_SERVER = new BotConnection() {
		@Override
		public void requestNlp(NlpInput input, AsyncCallback<JSONObject> callback) {
			callback.onError(new IllegalStateException("no language server in this test"));
		}

		@Override
		public void sendReply(String reply) {
		}
	};

	private static OrdersManager orders;

	@BeforeAll
	static void createApp() {
		ClientApp app = ClientApp.create();
		orders = app.getOrdersManager();
		if (orders == null) {
			orders = new OrdersManager();
			app.register(OrdersManager.class, orders);
		}
	}

	private static OrderCommand buyCommand() {
		OrderCreator creator = new OrderCreator(OrderDefaults.DEFAULT);
		creator.setSide(OpenOrder.BUY);
		creator.setQuantity(100);
		return new OrderCommand(FeatureToggles.DEFAULT, creator, IBM);
	}

	/** @return the order that a ticket keeps in the session for the user, or null */
	private static OpenOrder keptOrder() {
		for (OpenOrder order : orders.orders()) {
			if (order.status() == null || !order.status().isFinished()) {
				return order;
			}
		}
		return null;
	}

	@Test
	void filledTicketOrderIsReportedOnceAndEndsTheWait() throws Exception {
		Window window = new Window();
		Activity activity = new Activity(new BotStateMachine(NO_SERVER, window, new BotMessageFactory()));
		OrderCommand command = buyCommand();

		command.openOrderTicket(activity);
		OpenOrder order = keptOrder();
		assertNotNull(order);
		assertSame(IBM, order.contract());

		orders.update(order, FixOrderState.FILLED);
		orders.update(order, FixOrderState.FILLED);

		assertNotNull(window.await(t -> t.contains("has been filled"), 5000));
		assertNull(window.await(t -> t.contains("has been filled"), 300));
		assertEquals(true, OrderCommand.closeLongFlag(command).get());

		// the wait has ended: the ticket opens again
		command.openOrderTicket(new Activity(activity.getMachine()));
		OpenOrder again = keptOrder();
		assertNotNull(again);
		orders.update(again, FixOrderState.CANCELLED);
	}

	@Test
	void canceledTicketOrderIsReportedAndSecondTicketRefusedWhileWaiting() throws Exception {
		Window window = new Window();
		Activity activity = new Activity(new BotStateMachine(NO_SERVER, window, new BotMessageFactory()));
		OrderCommand command = buyCommand();

		command.openOrderTicket(activity);
		OpenOrder order = keptOrder();
		// a second ticket while the first waits keeps no new order
		command.openOrderTicket(new Activity(activity.getMachine()));
		assertSame(order, keptOrder());

		orders.update(order, FixOrderState.CANCELLED);

		assertNotNull(window.await(t -> t.contains("canceled the order"), 5000));
		assertEquals(false, OrderCommand.closeLongFlag(command).get());
	}
}
