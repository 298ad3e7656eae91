/*
 * Builds the Live TV control strip: a west row with a volume slider, an on/off button, a separator
 * and a status checkbox, and an east row with a separator, a trailing slider and a pause button.
 * Each widget is seeded from the session controller's state when the panel is built, and refresh
 * reads that state into the widgets again. The widgets reach back through the static helpers for
 * the shared settings, the shared border and icon scaling sized to the font. When the session flag
 * is clear, the east row holds only its separator, and neither the background nor the font is
 * applied.
 */
package feature.livetv;

import feature.font.FontAware;

import feature.font.FontType;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import veldaren.OnOffCheckBox;
import veldaren.layout.RowLayout;
import veldaren.plaf.IconScaling;
import veldaren.plaf.ThemeColors;

import jutils.Log;

import trader.common.ComponentFactory;

public class ControlPanel extends JPanel implements FontAware {

    private static final Border EMPTY_BORDER =
            BorderFactory.createEmptyBorder(1, 1, 1, 1);

    private final LiveTVSessionController settings;
    private final VolumeSlider leftWidget;
    private final OnOffButton onOffButton;
    private final PauseButton rightWidget;
    private final StatusCheckBox checkBox;
    private final TrailingSlider trailingWidget;

    ControlPanel(LiveTVSessionController settings) {
        super();
        this.settings = settings;
        this.leftWidget = new VolumeSlider(this, settings.getState().getLeftValue(), null);
        // The switch state is passed negated here, while refresh passes it raw to
        // StatusCheckBox.setState, which negates it only when the session flag is set; with the
        // flag set, both paths give the same checkbox state.
        this.checkBox = new StatusCheckBox(this, !settings.getState().getSwitchState(), null);
        this.onOffButton = new OnOffButton(this, settings.getState().getOnOffValue(), null);
        this.rightWidget = new PauseButton(this, null);
        this.trailingWidget = new TrailingSlider(this, settings.getState().getTrailingValue(), null);
        buildLayout();
    }

    void refresh() {
        leftWidget.setValue(settings.getState().getLeftValue());
        // OnOffButton.setValue also writes the normalized value, 1.0 or 0.0, back to the
        // controller, so refresh changes the controller as well as reading from it.
        onOffButton.setValue(settings.getState().getOnOffValue());
        checkBox.setState(settings.getState().getSwitchState());
        trailingWidget.setValue(settings.getState().getTrailingValue());
    }

    private void buildLayout() {
        boolean spotModeCheck = LiveTVSessionController.isFlagClear();

        setBorder(new EmptyBorder(3, 3, 3, 3));
        setLayout(new BorderLayout());

        JPanel westPanel = new JPanel();
        westPanel.setLayout(new RowLayout(2));
        westPanel.setOpaque(false);

        JPanel eastPanel = new JPanel();
        eastPanel.setLayout(new RowLayout(2));
        eastPanel.setOpaque(false);

        add(westPanel, "West");
        add(eastPanel, "East");
        westPanel.add(leftWidget);
        westPanel.add(onOffButton);
        westPanel.add(new JLabel("|"));
        westPanel.add(checkBox);
        eastPanel.add(new JLabel("|"));

        if (!spotModeCheck) {
            if (!Log.isRestricted()) {
                eastPanel.add(trailingWidget);
            }

            eastPanel.add(rightWidget);
            setBackground(ThemeColors.get("MosaicUIColors.background"));
            applyFont(FontType.LIVE_TV);
        }
    }

    @Override
    public FontType getFontType() {
        return FontType.LIVE_TV;
    }

    @Override
    public void applyFont(FontType font) {
        // The recursive pass runs first, so the checkbox's own font and its FLAT_ON_DARK settings
        // are applied after the generic font.
        ComponentFactory.applyFontRecursively(font.font(), this);
        checkBox.applyFont(font);
        checkBox.applySettings(OnOffCheckBox.Settings.FLAT_ON_DARK);
    }

    /**
     * Scales an icon to match the control panel font size.
     */
    private Icon scaleIcon(Icon argIcon) {
        // For example, a 12 point LIVE_TV font scales the icon to 17 pixels high.
        return IconScaling.scaleToHeight(argIcon, FontType.LIVE_TV.font().getSize() + 5);
    }

    static Icon scaleIconOf(ControlPanel panel, Icon icon) {
        return panel.scaleIcon(icon);
    }

    static Border getEmptyBorder() {
        return EMPTY_BORDER;
    }

    static LiveTVSessionController getSettings(ControlPanel panel) {
        return panel.settings;
    }
}
