package feature.company.ratios;

import jclient.Instrument2;

/**
 * Receives the answers to a ratios request for an instrument: the ratios when they first arrive
 * and when they change, or a warning or error message instead.
 */
public interface RatiosListener {

	void onRatiosLoaded(Instrument2 instrument, RatiosData ratiosData);

	void onRatiosUpdated(Instrument2 instrument, RatiosData ratiosData);

	void onRatiosError(Instrument2 instrument, String message);

	void onRatiosWarning(Instrument2 instrument, String message);
}
