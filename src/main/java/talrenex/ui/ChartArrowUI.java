package talrenex.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Draws a drill-down cell: a small arrow pointing right, centred in the label, in place of its
 * text. A label with no text shows no arrow; its text is the cell's tooltip.
 */
public class ChartArrowUI extends BasicLabelUI {

    private static final int SIZE = 8;

    @Override
    public void paint(Graphics g, JComponent c) {
        String text = ((JLabel) c).getText();
        if (text == null || text.isEmpty()) {
            return;
        }
        Insets insets = c.getInsets();
        int w = c.getWidth() - insets.left - insets.right;
        int h = c.getHeight() - insets.top - insets.bottom;
        int x = insets.left + (w - SIZE / 2) / 2;
        int y = insets.top + (h - SIZE) / 2;
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(c.getForeground());
            Polygon arrow = new Polygon();
            arrow.addPoint(x, y);
            arrow.addPoint(x + SIZE / 2, y + SIZE / 2);
            arrow.addPoint(x, y + SIZE);
            g2.fillPolygon(arrow);
        } finally {
            g2.dispose();
        }
    }
}
