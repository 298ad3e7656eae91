package veldaren.newpage;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hears changes of the named defaults and has the panel refreshed once they settle.
 */
class DefaultsListener implements ChangeListener {
    final NewPagePanel panel;

    DefaultsListener(NewPagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        NewPagePanel.getRefreshTimer(panel).restart();
    }
}
