package feature.livetv;

/**
 * The volume slider at the left of the live TV control row. Its value is the content's left value,
 * which is the volume the player applies.
 */
class VolumeSlider extends LevelSlider {

    final ControlPanel panel;

    private VolumeSlider(ControlPanel panel, double initialValue) {
        super(initialValue);
        this.panel = panel;
        setToolTipText("Volume");
    }

    @Override
    protected void store(double value) {
        ControlPanel.getSettings(panel).setLeftValue(value);
    }

    // Package-level entry point; the marker argument is always null.
    VolumeSlider(ControlPanel panel, double initialValue, AccessMarker marker) {
        this(panel, initialValue);
    }
}
