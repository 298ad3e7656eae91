package jconnection.feed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import jfix.SessionFixMessage;

//-----------------------------------------------------------------------
/**
 * Where the feed hands a farm message as it came (analyst actions, order status): each listener
 * gets the message.
 */
public class FeedMessageHandler {
	//-----------------------------------------------------------------------
	private final List<Consumer<SessionFixMessage>> listeners = new CopyOnWriteArrayList<Consumer<SessionFixMessage>>();
	//-----------------------------------------------------------------------

	public void addListener(final Consumer<SessionFixMessage> listener) {
		listeners.add(listener);
	}

	public void removeListener(final Consumer<SessionFixMessage> listener) {
		listeners.remove(listener);
	}

	public void handle(final SessionFixMessage msg) {
		for (Consumer<SessionFixMessage> listener : listeners) {
			listener.accept(msg);
		}
	}
}
