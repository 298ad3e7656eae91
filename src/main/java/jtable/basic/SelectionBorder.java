package jtable.basic;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * The borders that outline a selected row: its first cell is closed on the left, its last cell
 * on the right, and the cells between are lined top and bottom only.
 */
public class SelectionBorder {
    private final Border left;
    private final Border middle;
    private final Border right;

    public SelectionBorder(Color color, int thickness) {
        left = BorderFactory.createMatteBorder(thickness, thickness, thickness, 0, color);
        middle = BorderFactory.createMatteBorder(thickness, 0, thickness, 0, color);
        right = BorderFactory.createMatteBorder(thickness, 0, thickness, thickness, color);
    }

    public Border left() {
        return left;
    }

    public Border middle() {
        return middle;
    }

    public Border right() {
        return right;
    }
}
