package jclient;

import java.awt.Window;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The summary panel's subscriptions: the top windows that show a tab which the summary follows.
 * A window may subscribe more than once (one for each such tab); it stays subscribed until it has
 * unsubscribed as often.
 */
public final class SummarySubscriptions
{
	private static final Map<Window, Integer> SUBSCRIBED = Collections.synchronizedMap(new WeakHashMap<Window, Integer>());

	private SummarySubscriptions() {
	}

	public static void subscribe(Window window) {
		if (window != null) {
			SUBSCRIBED.merge(window, Integer.valueOf(1), Integer::sum);
		}
	}

	public static void unsubscribe(Window window) {
		if (window != null) {
			SUBSCRIBED.computeIfPresent(window, (w, count) -> count.intValue() > 1 ? Integer.valueOf(count.intValue() - 1) : null);
		}
	}

	public static boolean isSubscribed(Window window) {
		return SUBSCRIBED.containsKey(window);
	}
}
