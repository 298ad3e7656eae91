package feature.clearing;

import java.util.Collection;

import twslaunch.jutils.Callback;

/**
 * Adds the clearing keys that the front end answers to a request list.
 */
public class RequestWrapper implements Callback {
	private final RequestList list;

	public RequestWrapper(RequestList list) {
		this.list = list;
	}

	/** Takes a key, or each key of a collection; other results carry no key. */
	@Override
	public void onResult(Object result) {
		if (result instanceof ClearingKey) {
			list.addIfAbsent((ClearingKey) result);
		} else if (result instanceof Collection) {
			for (Object item : (Collection<?>) result) {
				onResult(item);
			}
		}
	}
}
