package jtable.basic;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.UIManager;

/**
 * Fills a selected row with the look's selection color, half transparent so the cells show
 * through.
 */
public class DefaultSelectionRenderer extends SelectionRenderer {
    @Override
    public void paint(Graphics2D g, Rectangle rowArea) {
        Color selection = UIManager.getColor("Table.selectionBackground");
        if (selection == null) {
            selection = Color.BLUE;
        }
        Color old = g.getColor();
        g.setColor(new Color(selection.getRed(), selection.getGreen(), selection.getBlue(), 96));
        g.fill(rowArea);
        g.setColor(old);
    }
}
