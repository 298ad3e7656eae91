package feature.bot.statemachine.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import feature.bot.BotConnection;
import feature.bot.BotMessageFactory;
import feature.bot.BotView;
import feature.bot.nlp.NlpInput;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotStateMachine;
import feature.bot.ui.BotContent;
import feature.bot.ui.BotMessageContent;

import jclient.ClientApp;

import jutils.async.AsyncCallback;

class OrderCreatedWindowTest {

	/** The bot's window: keeps the texts of the messages it shows. */
	private static final class Window extends BotView {
		private final List<String> texts = new ArrayList<>();

		Window() {
			super(null);
		}

		@Override
		public void publish(BotContent content) {
			if (content instanceof BotMessageContent && ((BotMessageContent) content).getMessage() != null) {
				texts.add(((BotMessageContent) content).getMessage().getText());
			}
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

	private static OrderCreatedWindow open(Window view) throws Exception {
		Activity activity = new Activity(new BotStateMachine(NO_SERVER, view, new BotMessageFactory()));
		OrderCreatedWindow[] dialog = new OrderCreatedWindow[1];
		SwingUtilities.invokeAndWait(() -> {
			dialog[0] = new OrderCreatedWindow(ClientApp.create(), null, activity);
			dialog[0].pack();
		});
		return dialog[0];
	}

	@Test
	void acceptedDialogClosesAndTellsTheBotOrdersWereCreated() throws Exception {
		Window view = new Window();
		OrderCreatedWindow dialog = open(view);

		SwingUtilities.invokeAndWait(() -> dialog.onClose(true));

		assertFalse(dialog.isDisplayable());
		assertEquals(List.of("Orders has been created"), view.texts);
	}

	@Test
	void declinedDialogClosesWithoutMessage() throws Exception {
		Window view = new Window();
		OrderCreatedWindow dialog = open(view);

		SwingUtilities.invokeAndWait(() -> dialog.onClose(false));

		assertFalse(dialog.isDisplayable());
		assertTrue(view.texts.isEmpty());
	}
}
