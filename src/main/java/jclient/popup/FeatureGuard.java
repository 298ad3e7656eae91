package jclient.popup;

import javax.swing.JMenuItem;

import feature.selector.FeatureKey;

/**
 * The name the portfolio column menu uses for {@link FeatureGate}.
 */
final class FeatureGuard {

    private FeatureGuard() {
    }

    static JMenuItem guard(JMenuItem item, FeatureKey key) {
        return FeatureGate.wrap(item, key);
    }
}
