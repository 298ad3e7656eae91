package feature.volatilitylab.volatilityprofiletool;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jalrotor.models.Callback;

import jclient.Instrument2;

import jfix.SimpleGroupItem;

/**
 * The side of the volatility profile tool that its data providers talk to: the keys (colours) of
 * the HV and IV series, and the requests for an underlying's expiries and for the option that
 * carries a profile's implied volatilities. Answers are handed in with onExpiries and
 * onProfileOption; refresh, which the providers call before each read, hands every answer that has
 * arrived to the requests waiting for it, so the callbacks run on the reading thread.
 */
public class VolatilityProfileTool {

	/** The key (colour) of the historical volatility series. */
	public static final Color histVolKey = Color.ORANGE;
	/** The key (colour) of the implied volatility series. */
	public static final Color impVolKey = Color.CYAN;

	private final Map<Instrument2, SimpleGroupItem> m_expiries = new HashMap<Instrument2, SimpleGroupItem>();
	private final Map<List<Object>, Instrument2> m_profileOptions = new HashMap<List<Object>, Instrument2>();
	private final List<Request<SimpleGroupItem>> m_expiryRequests = new ArrayList<Request<SimpleGroupItem>>();
	private final List<Request<Instrument2>> m_optionRequests = new ArrayList<Request<Instrument2>>();

	private static final class Request<T> {
		final Object key;
		final Callback<T> callback;

		Request(Object key, Callback<T> callback) {
			this.key = key;
			this.callback = callback;
		}
	}

	/** Asks for the expiries of the underlying; the callback gets its contract list item. */
	public synchronized void requestExpiries(Instrument2 underlying, Callback<SimpleGroupItem> callback) {
		m_expiryRequests.add(new Request<SimpleGroupItem>(underlying, callback));
	}

	/**
	 * Asks for the option of the underlying that carries the implied volatilities of the profile
	 * (null for the plain expiries); the callback gets it, empty when there is none.
	 */
	public synchronized void requestProfileOption(Instrument2 underlying, String profileName, Callback<Instrument2> callback) {
		m_optionRequests.add(new Request<Instrument2>(profileKey(underlying, profileName), callback));
	}

	public synchronized void onExpiries(Instrument2 underlying, SimpleGroupItem expiries) {
		m_expiries.put(underlying, expiries);
	}

	public synchronized void onProfileOption(Instrument2 underlying, String profileName, Instrument2 option) {
		m_profileOptions.put(profileKey(underlying, profileName), option);
	}

	/** Hands the answers that have arrived to the requests waiting for them. */
	public void refresh() {
		List<Runnable> answers = new ArrayList<Runnable>();
		synchronized (this) {
			collect(m_expiryRequests, m_expiries, answers);
			collect(m_optionRequests, m_profileOptions, answers);
		}
		for (Runnable answer : answers) {
			answer.run();
		}
	}

	private static <T> void collect(List<Request<T>> requests, Map<?, T> known, List<Runnable> answers) {
		for (Iterator<Request<T>> it = requests.iterator(); it.hasNext();) {
			final Request<T> request = it.next();
			if (known.containsKey(request.key)) {
				final T value = known.get(request.key);
				it.remove();
				answers.add(() -> request.callback.execute(value));
			}
		}
	}

	private static List<Object> profileKey(Instrument2 underlying, String profileName) {
		List<Object> key = new ArrayList<Object>(2);
		key.add(underlying);
		key.add(profileName);
		return key;
	}
}
