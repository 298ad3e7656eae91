package trader.common;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * A horizontal line across the width of the component, of the given thickness.
 */
public class HorizontalLine extends JComponent {

    /** How the line is drawn. */
    public enum Type {
        ANTIALIZING
    }

    private final Type type;
    private final int thickness;

    public HorizontalLine(Type type, int thickness) {
        this.type = type;
        this.thickness = Math.max(1, thickness);
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(super.getPreferredSize().width, thickness);
    }

    @Override
    public Dimension getMaximumSize() {
        return new Dimension(Short.MAX_VALUE, thickness);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        if (type == Type.ANTIALIZING) {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        g2.setColor(getForeground());
        g2.fillRect(0, (getHeight() - thickness) / 2, getWidth(), thickness);
        g2.dispose();
    }
}
