package feature.livetv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns the live TV on or off when its button is clicked, and saves the new value.
 */
class LiveTvToggleListener implements ActionListener {
    final OnOffButton button;
    final ControlPanel panel;

    LiveTvToggleListener(OnOffButton button, ControlPanel panel) {
        this.button = button;
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        button.setValue(OnOffButton.isSelectedState(button) ? 0.0 : 1.0);
    }
}
