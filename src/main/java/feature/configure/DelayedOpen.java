package feature.configure;

import java.awt.event.ActionEvent;

/**
 * Opens the action's configuration once the feature it belongs to has been switched on.
 */
class DelayedOpen implements Runnable {
    private final ConfigurationAction action;
    private final ActionEvent event;

    DelayedOpen(ConfigurationAction action, ActionEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void run() {
        ConfigurationAction.openConfiguration(action, event);
    }
}
