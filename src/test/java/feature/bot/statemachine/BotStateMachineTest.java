package feature.bot.statemachine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import feature.bot.BotConnection;
import feature.bot.BotException;
import feature.bot.BotMessageFactory;
import feature.bot.BotRequestException;
import feature.bot.BotStrings;
import feature.bot.BotView;
import feature.bot.nlp.NlpInput;
import feature.bot.ui.BotContent;
import feature.bot.ui.BotMessageContent;

import jclient.ClientApp;

import jutils.async.AsyncCallback;

class BotStateMachineTest {

	/** Answers each sentence with the prepared answer, or fails it with the prepared error. */
	private static final class Server implements BotConnection {
		private final JSONObject answer;
		private final Throwable error;
		private final BlockingQueue<String> sent = new LinkedBlockingQueue<>();

		Server(JSONObject answer, Throwable error) {
			this.answer = answer;
			this.error = error;
		}

		@Override
		public void requestNlp(NlpInput input, AsyncCallback<JSONObject> callback) {
			sent.add(input.getText());
			if (error != null) {
				callback.onError(error);
			} else {
				callback.onValue(answer);
			}
		}

		@Override
		public void sendReply(String reply) {
			sent.add(reply);
		}
	}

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

		/** @return the first message shown (within five seconds) that is wanted, or null */
		BotMessageContent await(Predicate<BotMessageContent> wanted) throws InterruptedException {
			long end = System.currentTimeMillis() + 5000;
			while (System.currentTimeMillis() < end) {
				BotContent content = shown.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
				if (content instanceof BotMessageContent && ((BotMessageContent) content).getMessage() != null
						&& wanted.test((BotMessageContent) content)) {
					return (BotMessageContent) content;
				}
			}
			return null;
		}
	}

	@BeforeAll
	static void createApp() {
		ClientApp.create();
	}

	@Test
	void answerWithoutCommandIsReported() throws Exception {
		Server server = new Server(new JSONObject().put("intent", "chart"), null);
		Window window = new Window();
		BotStateMachine machine = new BotStateMachine(server, window, new BotMessageFactory());

		machine.handleInput(new TextInput("chart ACME"));

		assertEquals("chart ACME", server.sent.poll(5, TimeUnit.SECONDS));
		assertNotNull(window.await(c -> "No command to execute".equals(c.getMessage().getText())));
	}

	@Test
	void changeWithoutCurrentCommandIsRefused() throws Exception {
		Server server = new Server(new JSONObject().put("intent", "change"), null);
		Window window = new Window();
		BotStateMachine machine = new BotStateMachine(server, window, new BotMessageFactory());

		machine.handleInput(new TextInput("change it"));

		assertNotNull(window.await(c -> "No command to change".equals(c.getMessage().getText())));
	}

	@Test
	void blankInputIsAnsweredWithoutRequest() throws Exception {
		Server server = new Server(new JSONObject(), null);
		Window window = new Window();
		BotStateMachine machine = new BotStateMachine(server, window, new BotMessageFactory());

		machine.handleInput(new TextInput("  "));

		BotMessageContent answer = window.await(c -> String.valueOf(c.getMessage().getDetails()).contains("empty string input"));
		assertNotNull(answer);
		assertTrue(server.sent.isEmpty());
	}

	@Test
	void rateLimitedRequestShowsWarning() throws Exception {
		Server server = new Server(null, new BotRequestException(BotException.Reason.RATE_LIMIT, "rate limit", null));
		Window window = new Window();
		BotStateMachine machine = new BotStateMachine(server, window, new BotMessageFactory());

		machine.handleInput(new TextInput("quote ACME"));

		BotMessageContent warning = window.await(BotContent::isWarning);
		assertNotNull(warning);
		assertEquals(BotStrings.RATE_LIMIT_MESSAGE, warning.getMessage().getText());
	}

	@Test
	void unknownIntentEndsInError() throws Exception {
		Server server = new Server(new JSONObject().put("intent", "dance"), null);
		Window window = new Window();
		BotStateMachine machine = new BotStateMachine(server, window, new BotMessageFactory());

		machine.handleInput(new TextInput("dance"));

		// the bot's own answer, with what the server's answer named as its details
		BotMessageContent error = window.await(c -> String.valueOf(c.getMessage().getDetails()).contains("dance"));
		assertNotNull(error);
		assertFalse(error.getMessage().getText().isEmpty() || error.getMessage().getText().contains("dance"), error.getMessage().getText());
	}
}
