package nia;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ib.nia.model.data.ModelVolatility;

/**
 * A subscription to the volatility curves of a key (an underlying, or an underlying and an
 * expiry) and type. While subscribed, each curve published for them reaches the listener;
 * refresh hands it the latest curve again.
 */
public class VolCurveSubscription {
	/** Learns the curves. */
	public interface CurveListener {
		void onCurve(Object key, Object curve);
	}

	private static final Map<List<Object>, CopyOnWriteArrayList<VolCurveSubscription>> subscribers = new ConcurrentHashMap<List<Object>, CopyOnWriteArrayList<VolCurveSubscription>>();
	private static final Map<List<Object>, Object> latest = new ConcurrentHashMap<List<Object>, Object>();

	private final Object key;
	private final ModelVolatility.VolCurveType type;
	private final CurveListener listener;

	public VolCurveSubscription(Object key, ModelVolatility.VolCurveType type, CurveListener listener) {
		this.key = key;
		this.type = type;
		this.listener = listener;
	}

	private List<Object> id() {
		return List.of(key, type);
	}

	/** Hands a curve computed for the key and type to their subscriptions. */
	public static void publish(Object key, ModelVolatility.VolCurveType type, Object curve) {
		List<Object> id = List.of(key, type);
		latest.put(id, curve);
		List<VolCurveSubscription> subs = subscribers.get(id);
		if (subs != null) {
			for (VolCurveSubscription s : subs) {
				s.listener.onCurve(key, curve);
			}
		}
	}

	public void subscribe() {
		subscribers.computeIfAbsent(id(), k -> new CopyOnWriteArrayList<VolCurveSubscription>()).addIfAbsent(this);
		refresh();
	}

	/** Hands the latest curve, if there is one, to the listener again. */
	public void refresh() {
		Object curve = latest.get(id());
		if (curve != null) {
			listener.onCurve(key, curve);
		}
	}

	public void desubscribe() {
		List<VolCurveSubscription> subs = subscribers.get(id());
		if (subs != null) {
			subs.remove(this);
		}
	}
}
