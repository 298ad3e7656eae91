package jclient.popup;

import javax.swing.JMenuItem;

import feature.selector.FeatureKey;

/**
 * The name the scanner popups use for {@link FeatureGate}: ties an item to a feature.
 */
public final class PopupItems {

    private PopupItems() {
    }

    public static JMenuItem forFeature(JMenuItem item, FeatureKey key) {
        return FeatureGate.wrap(item, key);
    }
}
