/*
 * Shows a single themed text label that fills a transparent panel, aligned to the top left with a
 * 2-pixel padding, and whose font follows the LIVE_TV font type.
 */
package feature.livetv;

import feature.font.FontAware;

import feature.font.FontType;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import veldaren.plaf.ThemeColors;

import jutils.Log;

/**
 * A panel that displays a text message aligned to the top left.
 */
public class MessagePanel extends JPanel implements FontAware {

    private static final Border PADDING_BORDER =
            BorderFactory.createEmptyBorder(2, 2, 2, 2);

    private final JLabel label = new JLabel();

    @Override
    public FontType getFontType() {
        return FontType.LIVE_TV;
    }

    @Override
    public void applyFont(FontType font) {
        label.setFont(font.font());
    }

    /**
     * Checks the label's current text, which already has the normalization from setText applied.
     */
    public boolean hasText() {
        return Log.isNotEmpty(label.getText());
    }

    public MessagePanel() {
        setLayout(new BorderLayout());
        setOpaque(false);

        // The label is opaque while the panel is not, so the theme background shows only within
        // the label's area.
        label.setOpaque(true);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setVerticalAlignment(SwingConstants.TOP);

        label.setForeground(ThemeColors.get("MosaicUIColors.foreground"));
        label.setBackground(ThemeColors.get("MosaicUIColors.background"));

        add(label);
        label.setBorder(PADDING_BORDER);
    }

    /**
     * The text goes through Log.normalize before it is displayed, so hasText sees the normalized
     * value.
     */
    public void setText(String text) {
        label.setText(Log.normalize(text));
    }
}
