package feature.probabilitylab;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Steps a control from a button with auto-repeat: while the button is held, the control moves one
 * step each repeat interval (ButtonMouseAdapter starts and stops the repeat).
 */
class ButtonRepeater {
    /** The control the button steps; its component tells whether it takes steps now. */
    interface Control {
        JComponent getComponent();

        void step(int steps);
    }

    static final int REPEAT_DELAY = 400;
    static final int REPEAT_INTERVAL = 100;

    private final Control control;
    private final Timer repeater;
    private int repeatCount;

    ButtonRepeater(Control control) {
        this.control = control;
        this.repeater = new Timer(REPEAT_INTERVAL, e -> {
            repeatCount++;
            step(1);
        });
        this.repeater.setInitialDelay(REPEAT_DELAY);
    }

    /** The button steps the control while pressed. */
    void install(AbstractButton button) {
        button.addMouseListener(new ButtonMouseAdapter(this));
    }

    void step(int steps) {
        control.step(steps);
    }

    static Control controlOf(ButtonRepeater owner) {
        return owner.control;
    }

    static Timer repeaterOf(ButtonRepeater owner) {
        return owner.repeater;
    }

    static int repeatCountOf(ButtonRepeater owner) {
        return owner.repeatCount;
    }

    static void setRepeatCount(ButtonRepeater owner, int count) {
        owner.repeatCount = count;
    }
}
