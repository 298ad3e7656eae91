/*
 * Paints a rounded border in two parts. A bottom strip as high as the owner's tab header view,
 * plus its insets and five pixels, is drawn by a radius-5 border in the toolbar border color with
 * a square bottom-left corner. The area above that strip is drawn by the inherited border using
 * the constructor's color, radius and corners.
 */
package feature.tabs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import veldaren.border.RoundedBorder;
import veldaren.plaf.ToolbarPanel;

/**
 * Rounded border whose bottom part, as high as the tab header view, is painted by a separate border.
 */
class TabPaneBorder extends RoundedBorder {

    RoundedBorder bottomBorder;

    final QuoteTable2 owner;

    TabPaneBorder(QuoteTable2 owner, Color color, int radius, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        super(color, radius, topLeft, topRight, bottomLeft, bottomRight);
        bottomBorder = new RoundedBorder(ToolbarPanel.getBorderColor(), 5, true, true, false, true);
        this.owner = owner;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        TabHeaderView tabHeaderView = owner.getTabsPanel().getHeaderView();
        Insets insets = tabHeaderView.getInsets();
        // For example, a header height of 20 with insets of 2 and 3 gives a 30-pixel strip.
        int tabHeaderHeight = tabHeaderView.getHeight() + insets.top + insets.bottom + 5;
        bottomBorder.paintBorder(c, g, x, y + height - tabHeaderHeight, width, tabHeaderHeight);
        super.paintBorder(c, g, x, y, width, height - tabHeaderHeight);
    }
}
