package trader.common;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import veldaren.OnTopWindow;

/**
 * Selects the button while the window is on top, when the window's on-top state changes.
 */
class OnTopPropertyListener implements PropertyChangeListener {

    final OnTopToggleButton button;
    final Window window;

    OnTopPropertyListener(OnTopToggleButton button, Window window) {
        this.button = button;
        this.window = window;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        button.setSelected(((OnTopWindow) window).onTop());
    }
}
