package feature.company.fundamentals.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Loads the ownership content again when a setting changed (its sources may have).
 */
class SettingsChangeListener implements PropertyChangeListener {

    private final OwnershipPanel panel;

    SettingsChangeListener(OwnershipPanel panel) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        OwnershipPanel.refreshFor(panel, false);
    }
}
