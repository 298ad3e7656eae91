/*
 * Button that shows a lock state as a bracket along its left edge, with an unlocked or locked icon
 * between the arms of the bracket. The constructor prepares two MonitoredIcons at the default font
 * size: index 0 is unlocked and index 1 is locked. getPreferredSize uses the width of the unlocked
 * icon and three font lines of height. paintIndicator picks the icon from the locked field, draws
 * the bracket, and fades the icon when the button is disabled or under rollover.
 */
package feature.configure;

import feature.configure.panels.custom.monitored_panels.MonitoredIcon;
import feature.font.FontType;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;

import veldaren.IndicatorButton;

import jutils.Log;

public class LockIndicatorButton extends IndicatorButton {
    private final int padding = 2;
    private final MonitoredIcon[] indicatorIcons;
    private final int fontSize;

    public LockIndicatorButton(FontType font) {
        this.fontSize = font.getDefaultFontData().getSize();
        this.indicatorIcons = new MonitoredIcon[]{new MonitoredIcon(unlockedImage, this.fontSize), new MonitoredIcon(lockedImage, this.fontSize)};
    }

    @Override
    public Dimension getPreferredSize() {
        Font font = this.getFont();
        Dimension dimension = new Dimension();
        // Width is the icon width plus 2 px, and height is three times the font size plus 2, so a
        // 12 pt font gives 38. The size is also set as the minimum so layouts cannot shrink the
        // button below it.
        dimension.width = this.indicatorIcons[0].getIcon(font.getSize()).getWidth(null) + 2;
        dimension.height = Math.max(font.getSize() * 3 + 2, dimension.height);
        this.setMinimumSize(dimension);
        return dimension;
    }

    @Override
    protected void paintIndicator(Graphics g, JComponent c) {
        int s = ConfigurationRegistry.flagA();
        int y = c.getSize().height;
        Image image;
        if (s != 0) {
            if (this.indicatorIcons != null) {
                // Scaling the icon to the current font size, rather than the default size, keeps
                // it in step with font changes.
                image = this.indicatorIcons[this.locked ? 1 : 0].getIcon(this.getFont().getSize());
            } else {
                image = this.locked ? lockedImage : unlockedImage;
            }
        } else {
            image = this.locked ? lockedImage : unlockedImage;
        }

        int calcHeight = image.getHeight(null);
        // For example, with height y=40 and an icon 16 px high: dy=8 and ex=(40-16)/2-8=4. The
        // arms run from 8 to 12 and from 32 to 28, and the icon is drawn from 13 to 29.
        int dy = y / 5;
        int ex = (y - calcHeight) / 2 - dy;
        // The arms are half the font size long, and the stroke is size/10+0.2 wide, so 1.4 for a
        // 12 pt font.
        int gap = this.getFont().getSize() / 2;
        BasicStroke stroke = new BasicStroke((float) this.getFont().getSize() / 10.0F + 0.2F);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setColor(c.isEnabled() ? UIManager.getColor("LockedControlsIndicator") : Color.GRAY);
        g2d.setStroke(stroke);
        // bracket on the left edge, open around the icon in the middle
        g2d.drawLine(1, dy, 1 + gap, dy);
        g2d.drawLine(1 + gap, dy, 1 + gap, dy + ex);
        g2d.drawLine(1, y - dy, 1 + gap, y - dy);
        g2d.drawLine(1 + gap, y - dy, 1 + gap, y - dy - ex);
        Composite composite = g2d.getComposite();
        boolean enabled = c.isEnabled();
        if (s != 0) {
            if (!enabled) {
                // Rule 3 is AlphaComposite.SRC_OVER. A disabled button draws the icon at 20%
                // opacity, rollover draws it at 80%, and the normal state keeps the current
                // composite.
                g2d.setComposite(AlphaComposite.getInstance(3, 0.2F));
                g2d.drawImage(image, 2, dy + ex + 1, null);
            } else {
                JButton button = (JButton) c;
                if (button.getModel().isRollover()) {
                    g2d.setComposite(AlphaComposite.getInstance(3, 0.8F));
                }

                g2d.drawImage(image, 2, dy + ex + 1, null);
            }
        }

        // The previous composite is restored so later painting with the same Graphics is not
        // faded.
        g2d.setComposite(composite);
        if (Log.lastEntry() != null) {
            s++;
            ConfigurationRegistry.markUsed(s);
        }

    }
}
