package feature.company.ratios;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;

/**
 * The company ratios of the instruments asked for. A request is answered once: at once with the
 * ratios already known, else when the ratios of the instrument arrive or fail. The first ratios of
 * an instrument are reported as loaded, later ones as updated.
 */
public class CompanyRatios {

	private final Map<Integer, RatiosData> ratios = new HashMap<Integer, RatiosData>();

	private final Map<Integer, List<RatiosListener>> waiting = new HashMap<Integer, List<RatiosListener>>();

	/** Asks for the ratios of the instrument; the listener hears the one answer. */
	public void request(Instrument2 instrument, RatiosListener listener) {
		final RatiosData known;
		synchronized (this) {
			final Integer conid = Integer.valueOf(instrument.getConid());
			known = ratios.get(conid);
			if (known == null) {
				List<RatiosListener> listeners = waiting.get(conid);
				if (listeners == null) {
					listeners = new ArrayList<RatiosListener>();
					waiting.put(conid, listeners);
				}
				listeners.add(listener);
			}
		}
		if (known != null) {
			listener.onRatiosLoaded(instrument, known);
		}
	}

	/** Keeps the ratios that arrived for the instrument and answers the requests waiting for them. */
	public void onRatios(Instrument2 instrument, RatiosData data) {
		final boolean first;
		final List<RatiosListener> listeners;
		synchronized (this) {
			final Integer conid = Integer.valueOf(instrument.getConid());
			first = ratios.put(conid, data) == null;
			listeners = waiting.remove(conid);
		}
		if (listeners == null) {
			return;
		}
		for (RatiosListener listener : listeners) {
			if (first) {
				listener.onRatiosLoaded(instrument, data);
			} else {
				listener.onRatiosUpdated(instrument, data);
			}
		}
	}

	/** Answers the requests waiting for the instrument with the error, or with a warning. */
	public void onFailure(Instrument2 instrument, String message, boolean warning) {
		final List<RatiosListener> listeners;
		synchronized (this) {
			listeners = waiting.remove(Integer.valueOf(instrument.getConid()));
		}
		if (listeners == null) {
			return;
		}
		for (RatiosListener listener : listeners) {
			if (warning) {
				listener.onRatiosWarning(instrument, message);
			} else {
				listener.onRatiosError(instrument, message);
			}
		}
	}
}
