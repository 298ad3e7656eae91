package jtable.basic.header;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * A component in a side strip of a column header: its position (2 for the left strip, 4 for the
 * right one), its component and its layout constraints. It takes the height the header is given.
 */
public class HeaderCell {
    public static final int LEFT = 2;
    public static final int RIGHT = 4;

    private final int position;
    private final JComponent component;
    private final Object constraints;

    public HeaderCell(int position, JComponent component, Object constraints) {
        this.position = position;
        this.component = component;
        this.constraints = constraints;
    }

    public int getPosition() {
        return position;
    }

    public Component getComponent() {
        return component;
    }

    public Object getConstraints() {
        return constraints;
    }

    /** Makes the component as tall as the header's preferred height, keeping its own width. */
    public void applySizes(HeaderSizes sizes) {
        Dimension own = component.getPreferredSize();
        Dimension size = new Dimension(own.width, sizes.getPreferredSize().height);
        if (!size.equals(component.getPreferredSize())) {
            component.setPreferredSize(size);
            component.revalidate();
        }
    }
}
