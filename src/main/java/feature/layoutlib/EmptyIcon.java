package feature.layoutlib;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** A blank icon as tall as the list font's ascent, holding the place of the selection mark. */
class EmptyIcon implements Icon
{
    final LayoutListCellRenderer renderer;

    EmptyIcon(LayoutListCellRenderer aRenderer) {
        this.renderer = aRenderer;
    }

    private int size() {
        return renderer.getFontMetrics(LayoutBrowser.defaultFont()).getAscent();
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
    }

    @Override
    public int getIconWidth() { return size(); }

    @Override
    public int getIconHeight() { return size(); }
}
