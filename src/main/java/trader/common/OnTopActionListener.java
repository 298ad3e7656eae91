package trader.common;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps the window on top of the others while the button is selected.
 */
class OnTopActionListener implements ActionListener {

    final OnTopToggleButton button;
    final Window window;

    OnTopActionListener(OnTopToggleButton button, Window window) {
        this.button = button;
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.setAlwaysOnTop(button.isSelected());
    }
}
