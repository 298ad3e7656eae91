package feature.livetv;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A control-panel slider for one of the live TV values that run from 0.0 to 1.0, shown in steps of
 * a hundredth. Moving the knob hands the new value to {@link #store(double)}.
 */
abstract class LevelSlider extends JSlider implements ChangeListener {

    private static final int STEPS = 100;

    /** Set while setValue moves the knob, so that the move is not stored again. */
    private boolean updating;

    LevelSlider(double initialValue) {
        super(0, STEPS, toPosition(initialValue));
        setOpaque(false);
        setFocusable(false);
        putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
        addChangeListener(this);
    }

    /**
     * Moves the knob to the value, which is clamped to 0.0 .. 1.0, without storing it.
     */
    public void setValue(double value) {
        updating = true;
        try {
            setValue(toPosition(value));
        } finally {
            updating = false;
        }
    }

    /** The value the knob stands at, from 0.0 to 1.0. */
    double getLevel() {
        return getValue() / (double) STEPS;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Stored once the knob is released, not for each step of a drag.
        if (!updating && !getValueIsAdjusting()) {
            store(getLevel());
        }
    }

    /** Saves a value the user has chosen. */
    protected abstract void store(double value);

    private static int toPosition(double value) {
        // NaN counts as 0.
        if (!(value > 0)) {
            return 0;
        }
        return (int) Math.round(Math.min(1.0, value) * STEPS);
    }
}
