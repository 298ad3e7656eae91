package feature.configure;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The window handler of the configuration dialog: closing the dialog closes it the way its
 * Cancel button does, without applying the pages.
 */
class ConfigWindowHandler extends WindowAdapter {
    private final ConfigWindow owner;
    private final ConfigWindow window;

    ConfigWindowHandler(ConfigWindow owner, ConfigWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        if (e.getWindow() == window) {
            owner.close();
        }
    }
}
