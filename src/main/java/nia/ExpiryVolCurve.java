package nia;

import java.util.List;

import com.ib.nia.model.data.ModelVolatility;

import jclient.Instrument2;

/**
 * The volatility curve of an underlying for one expiry, kept up to date for a listener from the
 * moment it is created.
 */
public final class ExpiryVolCurve {
	private final VolCurveSubscription subscription;

	private ExpiryVolCurve(VolCurveSubscription subscription) {
		this.subscription = subscription;
	}

	/** Subscribes to the curve of the underlying and expiry. */
	public static ExpiryVolCurve create(Instrument2 underlying, Object expiry, ModelVolatility.VolCurveType type,
			VolCurveSubscription.CurveListener listener) {
		VolCurveSubscription s = new VolCurveSubscription(List.of(Integer.valueOf(underlying.conid()), CurveKey.of(expiry)), type, listener);
		s.subscribe();
		return new ExpiryVolCurve(s);
	}

	public void refresh() {
		subscription.refresh();
	}

	public void destroy() {
		subscription.desubscribe();
	}
}
