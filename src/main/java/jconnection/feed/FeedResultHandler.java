package jconnection.feed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.ObjIntConsumer;

//-----------------------------------------------------------------------
/**
 * Where the feed hands a decoded result (fundamentals, ratings, calendars, top news, ConAdj,
 * news): each listener gets the result's text with the id of the request it answers.
 */
public class FeedResultHandler {
	//-----------------------------------------------------------------------
	private final List<ObjIntConsumer<String>> listeners = new CopyOnWriteArrayList<ObjIntConsumer<String>>();
	//-----------------------------------------------------------------------

	public void addListener(final ObjIntConsumer<String> listener) {
		listeners.add(listener);
	}

	public void removeListener(final ObjIntConsumer<String> listener) {
		listeners.remove(listener);
	}

	public void handle(final String result, final int requestId) {
		for (ObjIntConsumer<String> listener : listeners) {
			listener.accept(result, requestId);
		}
	}
}
