package trader.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A one pixel line of the given colour, with the given margin above and below it.
 */
public class LineSeparator extends JComponent {

    private final int margin;

    public LineSeparator(Color color, int margin) {
        this.margin = margin;
        setForeground(color);
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(1, 1 + 2 * margin);
    }

    @Override
    public Dimension getMaximumSize() {
        return new Dimension(Short.MAX_VALUE, 1 + 2 * margin);
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getForeground());
        g.drawLine(0, margin, getWidth(), margin);
    }
}
