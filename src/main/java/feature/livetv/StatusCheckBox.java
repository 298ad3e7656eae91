package feature.livetv;

import javax.swing.SwingUtilities;

import veldaren.OnOffCheckBox;
import veldaren.TextOnOffCheckBox;

import trader.common.tag.TagType;

/**
 * Control-panel status checkbox for the Live TV video player.
 */
class StatusCheckBox extends TextOnOffCheckBox {

    final ControlPanel panel;

    /**
     * @param panel    parent ControlPanel
     * @param initialState initial checked/unchecked state
     */
    private StatusCheckBox(ControlPanel panel, boolean initialState) {
        super("", OnOffCheckBox.Settings.FLAT_ON_DARK);

        this.panel = panel;
        // The listener is added last, so none of this setup reaches SelectionActionListener.
        setSelected(initialState);

        // Apply localized texts
        setOnText(TagType.LIVE_TV_SWITCH_ON.text());
        setOffText(TagType.LIVE_TV_SWITCH_OFF.text());

        // Disable focus glow
        putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);

        // Wire up the action listener for toggle events
        addActionListener(new SelectionActionListener(this, panel));
    }

    /**
     * Sets the visual state, inverted when the session flag is set.
     *
     * @param state the logical state from the caller
     */
    public void setState(boolean state) {
        // ControlPanel's constructor passes the negated switch state, and refresh passes the raw
        // one. With the flag set, this inversion makes refresh agree with the constructor.
        if (LiveTVSessionController.isFlagSet()) {
            state = !state;
        }
        setSelected(state);
    }

    /**
     * Width of the text plus twenty percent.
     */
    @Override
    protected int computeWidth(int defaultWidth) {
        // The width comes from the text alone, and defaultWidth is ignored. Example: 50 px of text
        // gives (int)(50 * 1.2) = 60, and the cast truncates fractions.
        int textWidth = SwingUtilities.computeStringWidth(
                getFontMetrics(getFontType().font()), getDisplayText());
        return (int) (textWidth * 1.2);
    }

    // Package-level entry point; the marker argument is always null.
    StatusCheckBox(ControlPanel panel, boolean initialState, AccessMarker marker) {
        this(panel, initialState);
    }
}
