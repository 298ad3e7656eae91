package jtable.basic;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints the highlight of a selected row over its area.
 */
public abstract class SelectionRenderer {
    public abstract void paint(Graphics2D g, Rectangle rowArea);
}
