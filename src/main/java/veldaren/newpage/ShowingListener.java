package veldaren.newpage;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Registers the panel's feature and data listeners while it is showing and removes them when it
 * stops showing.
 */
class ShowingListener implements HierarchyListener {
    final NewPagePanel panel;

    ShowingListener(NewPagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
            NewPagePanel.onShowingChanged(panel);
        }
    }
}
