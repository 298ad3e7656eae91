package jconnection.feed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import jfix.FixMessage2;

//-----------------------------------------------------------------------
/**
 * Where the feed hands a farm message as it came (analyst actions, order status): each listener
 * gets the message.
 */
public class FeedMessageHandler {
	//-----------------------------------------------------------------------
	private final List<Consumer<FixMessage2>> listeners = new CopyOnWriteArrayList<Consumer<FixMessage2>>();
	//-----------------------------------------------------------------------

	public void addListener(final Consumer<FixMessage2> listener) {
		listeners.add(listener);
	}

	public void removeListener(final Consumer<FixMessage2> listener) {
		listeners.remove(listener);
	}

	public void handle(final FixMessage2 msg) {
		for (Consumer<FixMessage2> listener : listeners) {
			listener.accept(msg);
		}
	}
}
