package nia;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.DoubleConsumer;

import jclient.Instrument2;

/**
 * A subscription to one model parameter of a contract (its volatility, its dividend...): each
 * value published for them becomes the current value, and {@link #onData()} hands it to the
 * updater, until the subscription is destroyed.
 */
public class ParamSubscription {
	private static final Map<List<Object>, List<ParamSubscription>> subscribers = new ConcurrentHashMap<List<Object>, List<ParamSubscription>>();

	private final List<Object> id;
	private final DoubleConsumer updater;
	private volatile double currentValue = Double.NaN;

	public ParamSubscription(Instrument2 contract, String paramName, DoubleConsumer updater) {
		this.id = List.of(Integer.valueOf(contract.conid()), paramName);
		this.updater = updater;
		subscribers.computeIfAbsent(id, k -> new CopyOnWriteArrayList<ParamSubscription>()).add(this);
	}

	/** Hands a value of the contract's parameter to its subscriptions. */
	public static void publish(int conid, String paramName, double value) {
		List<ParamSubscription> subs = subscribers.get(List.of(Integer.valueOf(conid), paramName));
		if (subs != null) {
			for (ParamSubscription s : subs) {
				s.currentValue = value;
				s.onData();
			}
		}
	}

	/** The latest value; NaN before the first. */
	public double currentValue() {
		return currentValue;
	}

	/** A value arrived: the updater gets it. */
	protected void onData() {
		updater.accept(currentValue);
	}

	public void destroy() {
		List<ParamSubscription> subs = subscribers.get(id);
		if (subs != null) {
			subs.remove(this);
		}
	}
}
