package jclient;

import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

/**
 * What the user's subscriptions entitle him to, each a feature of the session that is on or off.
 */
public class Entitlements {

	/** One entitlement: granted while its feature is on. */
	public static class Entitlement {
		private final ClientApp app;
		private final FeatureKey key;

		Entitlement(ClientApp app, FeatureKey key) {
			this.app = app;
			this.key = key;
		}

		public boolean isGranted() {
			return app.isFeatureEnabled(key);
		}
	}

	private final Entitlement fundamentals;
	private final Entitlement overview;

	public Entitlements(ClientApp app) {
		fundamentals = new Entitlement(app, FeatureFlags.REUTERS_FUNDAMENTALS);
		overview = new Entitlement(app, FeatureFlags.REUTERS_FUNDAMENTALS);
	}

	public Entitlement getFundamentals() {
		return fundamentals;
	}

	public Entitlement getOverview() {
		return overview;
	}

	/** (fund3) Whether the user's fundamentals subscription covers the instrument: a real instrument and the entitlement granted. */
	public boolean isEntitled(Instrument2 instrument) {
		return !Instrument2.isEmpty(instrument) && fundamentals.isGranted();
	}
}
