package feature.calendars.unified.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A small coloured box that marks an event type or source beside its text. Its height follows the
 * font, its width is the height times the ratio; it sits at the bottom of its area when made
 * "down", else in the middle.
 */
public class AlignedLabel extends JComponent {

    private final boolean down;
    private Color textColor = Color.GRAY;
    private double ratio = 1.0;

    public AlignedLabel(boolean down) {
        this.down = down;
        setOpaque(false);
    }

    public void setTextColor(Color color) {
        this.textColor = color;
        repaint();
    }

    /**
     * @param ratio the width of the box as a multiple of its height
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        revalidate();
        repaint();
    }

    private int boxHeight() {
        return getFont() == null ? 8 : Math.max(4, getFont().getSize() * 2 / 3);
    }

    @Override
    public Dimension getPreferredSize() {
        if (isPreferredSizeSet()) {
            return super.getPreferredSize();
        }
        int height = boxHeight();
        return new Dimension((int) Math.round(height * ratio), height);
    }

    @Override
    protected void paintComponent(Graphics g) {
        int height = Math.min(boxHeight(), getHeight());
        int width = Math.min((int) Math.round(height * ratio), getWidth());
        int y = down ? getHeight() - height : (getHeight() - height) / 2;
        g.setColor(textColor);
        g.fillRect(0, y, width, height);
    }
}
