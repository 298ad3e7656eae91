package feature.configure.panels.custom;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.function.Supplier;

import javax.swing.JComponent;

/**
 * A small dot in the color of what it marks (a page's window group); refresh reads the color
 * again and repaints. No color: nothing is painted.
 */
public class ColorDot extends JComponent {

    private static final long serialVersionUID = 1L;
    private static final int SIZE = 10;

    private final Supplier<Color> colorSource;
    private Color color;

    public ColorDot(Supplier<Color> colorSource) {
        this.colorSource = colorSource;
        this.color = colorSource.get();
        setPreferredSize(new Dimension(SIZE, SIZE));
    }

    public Color getColor() {
        return color;
    }

    public void refresh() {
        color = colorSource.get();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (color == null) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(color);
        int d = Math.min(getWidth(), getHeight());
        g2.fillOval((getWidth() - d) / 2, (getHeight() - d) / 2, d, d);
        g2.dispose();
    }
}
