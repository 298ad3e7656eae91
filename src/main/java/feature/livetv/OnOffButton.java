/*
 * A toggle button showing the LIVE_TV_ON or LIVE_TV_OFF icon, scaled through its ControlPanel, for
 * the session's on/off value. A numeric value maps to on or off by its sign, setValue writes the
 * result back to the controller, and clicks go to LiveTvToggleListener.
 */
package feature.livetv;

import javax.swing.JButton;

import veldaren.plaf.BladeButtonUI;

import trader.common.IconCatalog;

/**
 * A button that toggles on/off state and displays corresponding icons.
 */
class OnOffButton extends JButton {

    private boolean selected = true;
    final ControlPanel panel;

    private OnOffButton(ControlPanel panel, double initialValue) {
        this.panel = panel;

        // With the flag set, only a positive value counts as on; with the flag clear, any nonzero
        // value is on because -1 & 1 is 1, so -0.5 gives a sign of -1 and the button is on.
        int sign = initialValue > 0 ? 1 : (initialValue == 0 ? 0 : -1);
        boolean isOn;
        if (LiveTVSessionController.isFlagSet()) {
            isOn = sign > 0;
        } else {
            isOn = (sign & 1) != 0;
        }
        this.selected = isOn;

        addActionListener(new LiveTvToggleListener(this, panel));
        putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
        setUI(new BladeButtonUI());
        updateIcon();
    }

    /**
     * Updates the button state from a numeric value and persists it
     * to LiveTVSessionController.
     */
    public void setValue(double value) {
        int sign = value > 0 ? 1 : (value == 0 ? 0 : -1);
        boolean isOn;
        if (LiveTVSessionController.isFlagClear()) {
            isOn = (sign & 1) != 0;
        } else {
            isOn = sign > 0;
        }
        this.selected = isOn;

        // Persist to LiveTVSessionController
        LiveTVSessionController settings = ControlPanel.getSettings(panel);
        // The controller always receives 1.0 or 0.0, never the raw value.
        settings.setOnOffValue(isOn ? 1.0 : 0.0);

        updateIcon();
    }

    private void updateIcon() {
        setIcon(ControlPanel.scaleIconOf(panel,
                selected ? IconCatalog.LIVE_TV_ON.icon() : IconCatalog.LIVE_TV_OFF.icon()));
    }

    // Package-level entry point; the marker argument is always null.
    OnOffButton(ControlPanel panel, double initialValue, AccessMarker marker) {
        this(panel, initialValue);
    }

    /**
     * Changes the field without updating the icon, and returns the state that was passed in.
     */
    static boolean setSelectedState(OnOffButton btn, boolean state) {
        btn.selected = state;
        return state;
    }

    static boolean isSelectedState(OnOffButton btn) {
        return btn.selected;
    }
}
