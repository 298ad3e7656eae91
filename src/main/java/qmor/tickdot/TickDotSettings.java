package qmor.tickdot;

/**
 * The user's tick dot settings: whether dots are shown and whether they blink.
 */
public class TickDotSettings {
    private boolean enabled = true;
    private boolean blinking = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isBlinking() {
        return blinking;
    }

    public void setBlinking(boolean blinking) {
        this.blinking = blinking;
    }
}
