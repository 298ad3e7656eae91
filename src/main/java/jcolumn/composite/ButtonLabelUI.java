/*
 * Paints a JLabel as a rounded, shaded button. The label's background fills its bounds first, then
 * a pill shape is filled with a radial paint, and the text and icon are drawn over it. Client
 * properties on the label set vertical spacing, abbreviated text, pressed state, icon placement,
 * the surround colour and disabling. The preferred size comes from the bold width of the plain
 * text plus half the height for the rounded ends. A single shared instance is exposed, and it
 * keeps no per-label state.
 */
package jcolumn.composite;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicLabelUI;

import jutils.Log;

/**
 * Class to allow painting labels as shimmering buttons.
 */
public class ButtonLabelUI extends BasicLabelUI {
    /**
     * Client property key for the vertical space left below "the button".
     */
    public static final String VERTICAL_SPACING_KEY = "VERTICAL_SPACING_KEY";
    public static final ButtonLabelUI INSTANCE = new ButtonLabelUI();

    public static final String ABBR_TEXT_KEY = "abbrText";
    public static final String PRESSED_IN_KEY = "pressedIn";
    public static final String TEXT_POSITION_KEY = "textPosition";
    public static final String ICON_X_KEY = "iconX";
    public static final String AROUND_BG_KEY = "aroundBg";

    public static final String DISABLE_KEY = "disable";

    private static final char ELLIPSIS_CHAR = '…';
    private static final float LIGHT_FACTOR = 0.7f;
    private static final float SHADOW_FACTOR = 0.5f;
    public static final String TRUE_STRING = "1";
    public static final String EMPTY_STRING = "";

    @Override
    public Dimension getPreferredSize(JComponent c) {
        final JLabel label = (JLabel) c;
        final Font font = label.getFont();
        final String text = label.getText();
        final Font boldFont = font.deriveFont(Font.BOLD);
        final FontMetrics metrics = label.getFontMetrics(boldFont);
        // Height is the font size plus 4, so a 12-point font gives 16.
        final int h = font.getSize() + 4;
        final int textw = metrics.stringWidth(Log.plainText(text));
        // For example, h=16 and a text width of 50 give a width of 8+50+3=61 and a height of 16.
        return new Dimension(halfRoundedUp(h) + textw + 3, h);
    }

    public static int halfRoundedUp(double size) {
        // 15 gives 7.5, which rounds up to 8; 16 gives exactly 8.
        return (int) Math.ceil(size / 2.0);
    }

    @Override
    protected void paintEnabledText(JLabel label, Graphics g, String clippedText, int textX, int textY) {
        final Graphics2D g2 = (Graphics2D) g;
        label.setOpaque(true);

        final Object spaceObj = label.getClientProperty(VERTICAL_SPACING_KEY);
        // A missing or non-Integer value means no spacing; the button height shrinks by this
        // amount, leaving a strip below it.
        final int verticalSpacing = (spaceObj instanceof Integer) ? (Integer) spaceObj : 0;

        final Rectangle r = label.getBounds();
        final double w = r.width;
        final double h = r.height - verticalSpacing;
        final Color mainColordd = label.getBackground();
        final Color aroundColordd = (Color) label.getClientProperty(AROUND_BG_KEY) != null ? (Color) label.getClientProperty(AROUND_BG_KEY) : mainColordd;

        final Rectangle2D.Double rect = new Rectangle2D.Double(0, 0, w, h);
        g2.setColor(mainColordd);
        g2.fill(rect);

        final FontMetrics metrics = g.getFontMetrics();
        final String text = clippedText;
        String labelText = text;
        // Abbreviation is chosen when the text is already clipped with an ellipsis, or when it is
        // wider than the width minus half the height (w=100, h=20 leaves 90).
        final boolean abbreviate = text.indexOf(ELLIPSIS_CHAR) >= 0
                || text.endsWith("...")
                || metrics.getStringBounds(text, g).getWidth() > w - halfRoundedUp(h);
        final String abbreviatedText = (String) label.getClientProperty(ABBR_TEXT_KEY);
        if (abbreviate) {
            // Without an abbreviated text, the clipped text and its x position are kept.
            if (abbreviatedText != null) {
                labelText = abbreviatedText;
                final Rectangle2D abbrBounds = metrics.getStringBounds(abbreviatedText, g);
                // Centres the abbreviated text across the label's full width.
                textX = (int) (label.getSize().width - abbrBounds.getWidth()) / 2;
            }
        }

        final String displayStr = (String) label.getClientProperty(DISABLE_KEY);
        // A non-empty disable value stops after the background fill, so no button, text or icon is
        // drawn; the antialias hint has not been changed yet, so there is nothing to restore.
        if (!Log.isEmpty(displayStr)) {
            return;
        }

        Object oldAntialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Arc width and height both equal h, so each end is a semicircle.
        final RoundRectangle2D.Double buttonShape = new RoundRectangle2D.Double(0, 0, w, h, h, h);

        Color color = aroundColordd;

        // A pressed label blends its base colour halfway toward black before the light and dark
        // edges are derived, so all three shades darken.
        if (isPressedIn(label)) {
            color = twslaunch.jutils.Flags.blend(color, Color.black, SHADOW_FACTOR);
        }
        final Color lightColor = twslaunch.jutils.Flags.blend(color, Color.white, LIGHT_FACTOR);
        final Color darkColor = twslaunch.jutils.Flags.blend(color, Color.black, LIGHT_FACTOR);
        // The centre is the middle of the button, raised half a pixel; the edge point (w, h) sets
        // the paint's extent.
        final Paint radialPaint = new ThreeColorRadialPaint(
                new Point2D.Double(w / 2.0, h / 2.0 - .5), color,
                new Point2D.Double(w, h), lightColor, darkColor);
        g2.setPaint(radialPaint);
        g2.fill(buttonShape);

        drawTextWithForeground(label, g, labelText, textX, textY);

        final Icon icon = label.getIcon();
        if (icon != null) {
            paintIconAt(label, g, icon);
        }
        // Puts back the caller's antialias hint so later painting is unaffected.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                oldAntialias);
    }

    private static void drawTextWithForeground(JLabel label, Graphics g, String labelText, int textX, int textY) {
        g.setColor(label.getForeground());
        twslaunch.veldaren.plaf.MnemonicTextPainter.drawString(g, labelText, textX, textY);
    }

    private static void paintIconAt(JLabel label, Graphics g, Icon icon) {
        final Integer textPos = (Integer) label.getClientProperty(TEXT_POSITION_KEY);
        // When a text position is set and is not LEFT, the icon goes on the left at iconX (default
        // 3); otherwise it sits 3 pixels in from the right edge. In both cases it is centred
        // vertically.
        if (textPos != null && textPos != SwingConstants.LEFT) {
            final Integer iconX = (Integer) label.getClientProperty(ICON_X_KEY);
            icon.paintIcon(label, g,
                    iconX == null ? 3 : iconX,
                    (label.getHeight() - icon.getIconHeight())
                            / 2);
            return;
        }
        icon.paintIcon(label, g,
                label.getWidth() - icon.getIconWidth() - 3,
                (label.getHeight() - icon.getIconHeight()) / 2);
    }

    private static boolean isPressedIn(JLabel label) {
        // Only Boolean.TRUE counts as pressed; null or any other value does not.
        return Boolean.TRUE.equals(label.getClientProperty(PRESSED_IN_KEY));
    }
}
