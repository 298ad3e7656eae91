package feature.layoutlib;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import veldaren.plaf.RoundedBorder;

/** The rounded border of the layout search field, filled in the field's current fill color. */
class SearchFieldBorder extends RoundedBorder
{
    private static final long serialVersionUID = 1L;

    final LayoutSearchField field;
    final LayoutBrowser host;
    private final int arc;

    SearchFieldBorder(LayoutSearchField aField, Color aTop, Color aBottom, int aArc, float aWidth, LayoutBrowser aHost) {
        super(aTop, aBottom, aArc, aWidth);
        this.field = aField;
        this.arc = aArc;
        this.host = aHost;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Color fill = field.getFillColor();
        if (fill != null) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(fill);
            g2.fillRoundRect(x, y, width - 1, height - 1, arc, arc);
            g2.dispose();
        }
        super.paintBorder(c, g, x, y, width, height);
    }
}
