package trader.common;

import javax.swing.JComponent;

/**
 * Moves the focus on from a component by key: forward for a positive step, back for a negative
 * one.
 */
final class FocusStepper {

    private FocusStepper() {
    }

    static void handle(JComponent component, int step) {
        if (step > 0) {
            component.transferFocus();
        } else if (step < 0) {
            component.transferFocusBackward();
        }
    }
}
