/*
 * A compact strip with a text label and a styled content label that opens a HybridSelectionPopup
 * for its host and recolours itself from the host's state. The panel holds at most one popup:
 * showPopup creates one only while the field is null, and the popup's dispose calls back
 * onDialogClose to clear that reference. Colours come from a HybridSelectionPanelUI looked up by
 * theme key, and useClassicTheme switches that key. Nearly every branch depends on whether
 * HybridSelectionItem.getTokens() returns null, which changes both the behaviour and the colour
 * fallbacks.
 */
package feature.optionseries.hybridselection;

import feature.font.FontType;
import feature.optionseries.SelectionLabel;

import java.awt.Color;
import java.awt.Point;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.PanelUI;

import veldaren.LabelStyler;

import jutils.Log;
import jutils.ThemeColors;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

import twslaunch.trader.common.AccountSearchListener;

public class HybridSelectionPanel extends JPanel implements AccountSearchListener {

    /**
     * Null while no popup is open; set only by showPopup and cleared by onDialogClose.
     */
    private HybridSelectionPopup popup;
    private final HybridSelectionHost<?> host;
    private final SelectionLabel textLabel;
    private final HybridSelectionPanelUI colors;
    /**
     * Passed to contentLabel, so the colour and style calls on it restyle the content label.
     */
    private final LabelStyler styleHelper = new LabelStyler();
    private final JLabel contentLabel;
    /**
     * Set only by useClassicTheme and never cleared here.
     */
    private boolean classicTheme;
    private FontType fontType;

    protected HybridSelectionHost<?> getHost() {
        return host;
    }

    /**
     * With tokens present an unset font type falls back to OPTION_CHAIN; with no tokens the field
     * is returned as is and may be null.
     */
    public FontType getFontType() {
        return HybridSelectionItem.getTokens() == null
            ? fontType
            : fontType != null ? fontType : FontType.OPTION_CHAIN;
    }

    public HybridSelectionPanel(HybridSelectionHost<?> host) {
        this.host = host;

        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        textLabel = new SelectionLabel();
        contentLabel = new SelectionLabel(styleHelper);
        contentLabel.setBorder(new EmptyBorder(1, 3, 1, 0));

        add(textLabel);
        add(contentLabel);

        setBorder(new EmptyBorder(2, 4, 2, 2));
        addMouseListener(new PanelMouseListener(this));
        setFocusable(true);
        setRequestFocusEnabled(true);

        addFocusListener(new PanelFocusListener(this));
        // The theme key is still null at this point, so these first colour lookups use the UI key
        // "nullButton" until useClassicTheme sets one.
        colors = new HybridSelectionPanelUI(null);
        setForeground(colors.getForegroundColor());
        setBackground(colors.getBackgroundColor());

        // Registration makes Swing ask the overridden getToolTipText when the pointer hovers.
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    public void refreshPopup() {
        if ((HybridSelectionItem.getTokens() == null) || popup != null)
            popup.updateHighlight();
    }

    /**
     * With tokens and a current item the tip is the active item's description, and with tokens and
     * an empty selection it is the no-selection text. Otherwise the selected values are joined
     * with ", ", so {"A","B"} gives "A, B". With no tokens the loop starts at values.length and
     * appends nothing. Each result is line-wrapped with "<br>" and turned into HTML.
     */
    @Override
    public String getToolTipText() {
        String[] tokens = HybridSelectionItem.getTokens();
        StringBuffer buffer = new StringBuffer();
        HybridSelectionItem selectedItem = host.getCurrentItem();

        if (tokens != null && selectedItem != null) {
            buffer.append(host.getActiveItem().getDescription());
            return Log.toHtml(Log.wrapLines(buffer.toString(), "<br>"));
        }
        Object[] values = host.getList().getSelectedValues();

        if (tokens != null && values.length == 0) {
            buffer.append(TagType.NO_SELECTION.getText());
            return Log.toHtml(Log.wrapLines(buffer.toString(), "<br>"));
        }
        for (int i = tokens != null ? 0 : values.length; i < values.length; i++) {
            if (i > 0)
                buffer.append(", ");
            buffer.append(values[i]);

        }
        return Log.toHtml(Log.wrapLines(buffer.toString(), "<br>"));
    }

    public void setText(String text) {
        textLabel.setText(text);
    }

    private boolean isHostEnabled() {
        return host.isEnabled();
    }

    /**
     * A null point makes the popup place itself just below this panel.
     */
    public void onClicked() {
        showPopup(null);
    }

    /**
     * Acts as a toggle. With tokens and an enabled host, a new popup is made only when none is
     * open: beforePopupShown runs first, then the window is shown and the host list refreshed. If
     * a popup is already open the call falls through to hidePopup. A disabled host returns before
     * anything happens.
     */
    public void showPopup(Point point) {
        String[] tokens = HybridSelectionItem.getTokens();
        if (tokens != null) {
            if (!isHostEnabled())
                return;
            if (popup == null) {
                host.beforePopupShown();
                popup = new HybridSelectionPopup(host, point);
                popup.setVisible(true);
                host.getList().refresh();
                return;
            }
        }
        hidePopup();
    }

    /** Closes the popup and shows the colours of the selection left. */
    public void reset() {
        hidePopup();
        updateSelectionColors();
    }

    public void hidePopup() {
        if ((HybridSelectionItem.getTokens() == null) || popup != null) {
            popup.dispose();
            onDialogClose();
        }
    }

    public void setFontType(FontType type) {
        fontType = type;
        setFont(fontType.font());
        ComponentFactory.applyFont(fontType.font(), this);
    }

    @Override
    public void destroy() {
        if (popup != null)
            popup.dispose();
        onDialogClose();
    }

    public void onDialogClose() {
        popup = null;
    }

    public HybridSelectionPanelUI getColors() {
        return colors;
    }

    public void useClassicTheme() {
        classicTheme = true;
        setBackground(ThemeColors.CLASSIC_BACKGROUND);
        colors.setThemeKey("Classic");
        styleHelper.setTextColor(Color.BLACK);
    }

    /**
     * The content label is visible only when tokens exist and the host is enabled.
     */
    public void updateVisibility() {
        if (HybridSelectionItem.getTokens() != null)
            if (isHostEnabled()) {
                contentLabel.setVisible(true);
                return;
            }
        contentLabel.setVisible(false);
    }

    /**
     * With tokens and a disabled host nothing changes. With tokens and an enabled host the
     * selected foreground is set, and the background is classic when classicTheme holds, else the
     * selected background. With no tokens the background always ends as the selected background.
     * updateSelectionColors then runs and may override it with the highlight.
     */
    private void applyThemeColors() {
        String[] tokens = HybridSelectionItem.getTokens();
        boolean enabled = isHostEnabled();
        boolean classicBackground = enabled;
        if (tokens != null) {
            if (!enabled)
                return;
            setForeground(colors.getSelectedForegroundColor());
            classicBackground = classicTheme;
        }

        if (classicBackground) {
            setBackground(ThemeColors.CLASSIC_BACKGROUND);
            if (tokens == null)
                setBackground(colors.getSelectedBackgroundColor());
        }
        else
            setBackground(colors.getSelectedBackgroundColor());

        styleHelper.applySelected();
        updateSelectionColors();
    }

    /**
     * With tokens, this runs only for a non-classic theme and an enabled host; with no tokens,
     * only for the classic theme.
     */
    private void applyDefaultColors() {
        String[] tokens = HybridSelectionItem.getTokens();
        boolean apply = classicTheme;
        if (tokens != null) {
            if (classicTheme)
                return;
            apply = isHostEnabled();
        }
        if (!apply)
            return;
        setForeground(colors.getForegroundColor());
        setBackground(colors.getBackgroundColor());
        styleHelper.applyNormal();
        updateSelectionColors();
    }

    /**
     * When there is no default selection, the background becomes the highlight, the text turns
     * white and the "noDistinctFg" property is set on the text label. Otherwise the property is
     * cleared. With tokens, the default-selection test comes from the host list, and a classic
     * theme is reapplied first. With no tokens, the test is classicTheme itself, and the property
     * is cleared even after highlighting.
     */
    public void updateSelectionColors() {
        String[] tokens = HybridSelectionItem.getTokens();
        boolean defaultSelection = classicTheme;
        if (tokens != null) {
            if (classicTheme)
                useClassicTheme();
            defaultSelection = host.getList().hasDefaultSelection();
        }

        if (!defaultSelection) {

            setBackground(ThemeColors.HIGHLIGHT_BACKGROUND);
            textLabel.putClientProperty("noDistinctFg", Boolean.TRUE);
            textLabel.setForeground(Color.WHITE);
            styleHelper.setTextColor(Color.WHITE);
            styleHelper.applyNormal();
            if (tokens != null)
                return;
        }

        textLabel.putClientProperty("noDistinctFg", null);
    }

    /**
     * Returns the colour holder rather than a delegate installed through setUI.
     */
    @Override
    public PanelUI getUI() {
        return getColors();
    }

    /**
     * Package-level hooks for the private recolouring methods.
     */
    static void refreshThemeColors(HybridSelectionPanel panel) {
        panel.applyThemeColors();
    }

    static void refreshDefaultColors(HybridSelectionPanel panel) {
        panel.applyDefaultColors();
    }
}
