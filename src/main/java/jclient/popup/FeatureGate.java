package jclient.popup;

import java.awt.event.HierarchyEvent;

import javax.swing.JMenuItem;

import feature.selector.FeatureKey;

import jclient.ClientApp;

/**
 * Ties a menu item to a feature: each time its menu shows, the item is hidden while the feature
 * is off.
 */
final class FeatureGate {

    private FeatureGate() {
    }

    /**
     * @param item the item
     * @param key the feature
     * @return the item
     */
    static JMenuItem wrap(final JMenuItem item, final FeatureKey key) {
        item.addHierarchyListener(e -> {
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && item.isShowing() && !isEnabled(key)) {
                item.setVisible(false);
                item.putClientProperty(FeatureGate.class, key);
            } else if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0 && !item.isDisplayable()
                    && item.getClientProperty(FeatureGate.class) != null) {
                // the menu closed: the item is shown as its menu left it, and gated again at the next showing
                item.putClientProperty(FeatureGate.class, null);
                item.setVisible(true);
            }
        });
        return item;
    }

    /**
     * @return true while the feature is on
     */
    static boolean isEnabled(FeatureKey key) {
        return ClientApp.getInstance().features().registry().isEnabled(key.key());
    }
}
