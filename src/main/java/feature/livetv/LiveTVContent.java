package feature.livetv;

/**
 * The settings of a live TV view that are kept with the window: the control row's values, of which
 * the left one is the player volume.
 */
public class LiveTVContent {
    private double onOffValue = 1.0;
    private boolean switchState;
    private double trailingValue;
    private double volume = 1.0;

    /**
     * The value of the control row's left slider, which is the player volume.
     */
    public double getLeftValue() {
        return volume;
    }

    public void setLeftValue(double leftValue) {
        this.volume = leftValue;
    }

    public double getOnOffValue() {
        return onOffValue;
    }

    public void setOnOffValue(double onOffValue) {
        this.onOffValue = onOffValue;
    }

    public boolean getSwitchState() {
        return switchState;
    }

    public void setSwitchState(boolean switchState) {
        this.switchState = switchState;
    }

    public double getTrailingValue() {
        return trailingValue;
    }

    public void setTrailingValue(double trailingValue) {
        this.trailingValue = trailingValue;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
