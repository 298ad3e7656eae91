package com.ib.jolt.gui.components.scroll;

import com.ib.jolt.util.DontObfuscate;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/** An arrow at one end of a scroll bar; its icon shows whether it can scroll further. */
@DontObfuscate
public final class ScrollBarArrow extends JLabel {

    /** The way an arrow points, and the side of the bar it sits on. */
    public enum ArrowDirection {
        NORTH(BorderLayout.NORTH), SOUTH(BorderLayout.SOUTH), EAST(BorderLayout.EAST), WEST(BorderLayout.WEST);

        private final String border;

        ArrowDirection(String border) {
            this.border = border;
        }

        /** @return the BorderLayout constraint of the side the arrow sits on */
        public String getBorder() {
            return border;
        }
    }

    /** the way the arrow points */
    private final ArrowDirection direction;
    /** the icon source */
    private final ScrollBarIconProvider icons;

    /** Create the arrow.
     * @param direction the way it points
     * @param icons the icon source */
    @SuppressWarnings("this-escape")
    public ScrollBarArrow(ArrowDirection direction, ScrollBarIconProvider icons) {
        super();
        this.direction = direction;
        this.icons = icons;
        setIcon(icons.getArrowIcon(direction, true));
    }

    public ArrowDirection getDirection() {
        return direction;
    }

    /** {@inheritDoc} */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Both states have an icon of their own, so the disabled look does not depend on the
        // look and feel.
        setIcon(icons.getArrowIcon(direction, enabled));
    }
}
