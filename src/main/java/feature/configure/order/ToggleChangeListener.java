package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tells the listener of the panel when one of its watched options changes.
 */
class ToggleChangeListener implements ChangeListener {
    private final OrderDefaultsPanel panel;
    private final ActionListener listener;

    ToggleChangeListener(OrderDefaultsPanel panel, ActionListener listener) {
        this.panel = panel;
        this.listener = listener;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        listener.actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "toggle"));
    }
}
