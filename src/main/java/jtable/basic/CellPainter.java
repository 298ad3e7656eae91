package jtable.basic;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints something of a column over the cell of a row, such as a button.
 */
public interface CellPainter {
    void paint(Graphics2D g, Rectangle cell, Object row);
}
