package jclient.popup;

import javax.swing.JMenuItem;

import feature.selector.FeatureKey;

/**
 * The name the scanner popups use for {@link FeatureGate}: ties an item to a feature.
 */
public final class PopupItems {

    private PopupItems() {
    }

    /** A popup whose table gave no such item (a null columns item) gets a hidden one in its place. */
    public static JMenuItem forFeature(JMenuItem item, FeatureKey key) {
        if (item == null) {
            JMenuItem none = new JMenuItem();
            none.setVisible(false);
            return none;
        }
        return FeatureGate.wrap(item, key);
    }
}
