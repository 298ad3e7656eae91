package jcolumn;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon with an on and an off image that is drawn brighter while selected, as under the mouse.
 */
public class HoverIcon implements Icon {

    private final Icon on;
    private final Icon off;
    private boolean selected;
    private boolean state;

    public HoverIcon(Icon on, Icon off) {
        this.on = on;
        this.off = off;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Shows the on image when true, the off image otherwise. */
    public void setState(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }

    private Icon current() {
        return state ? on : off;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Icon icon = current();
        if (icon == null) {
            return;
        }
        icon.paintIcon(c, g, x, y);
        if (selected) {
            g.setColor(new java.awt.Color(255, 255, 255, 64));
            g.fillRect(x, y, icon.getIconWidth(), icon.getIconHeight());
        }
    }

    @Override
    public int getIconWidth() {
        Icon icon = current();
        return icon == null ? 0 : icon.getIconWidth();
    }

    @Override
    public int getIconHeight() {
        Icon icon = current();
        return icon == null ? 0 : icon.getIconHeight();
    }
}
