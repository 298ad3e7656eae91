package feature.livetv;

/**
 * The slider in the east group of the live TV control row, for the content's trailing value. The
 * control panel leaves it out for restricted users.
 */
class TrailingSlider extends LevelSlider {

    final ControlPanel panel;

    private TrailingSlider(ControlPanel panel, double initialValue) {
        super(initialValue);
        this.panel = panel;
    }

    @Override
    protected void store(double value) {
        ControlPanel.getSettings(panel).setTrailingValue(value);
    }

    // Package-level entry point; the marker argument is always null.
    TrailingSlider(ControlPanel panel, double initialValue, AccessMarker marker) {
        this(panel, initialValue);
    }
}
