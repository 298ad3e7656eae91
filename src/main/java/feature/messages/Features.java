package feature.messages;

import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import jclient.ClientApp;

/**
 * The features that decide whether a message is asked at all.
 */
public final class Features {
    /** Algo orders take the algo defaults without asking. */
    public static final Features ALGO_DEFAULTS = new Features(FeatureFlags.ALGO);

    private final FeatureKey key;

    private Features(FeatureKey key) {
        this.key = key;
    }

    public boolean isEnabled(ClientApp app) {
        return app != null && app.getFeatures().isEnabled(this.key);
    }
}
