/*
 * Table UI that paints the table through its base UI and then draws grid lines over the rows and
 * columns the clip touches. paint turns the clip rectangle into a row and column range, replacing
 * -1 results with the first or last index, and drawGridLines draws lines for that range in the
 * table's grid colour. Empty tables and clips that miss the table get only the base painting.
 */
package feature.company.fundamentals.ui;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.table.TableColumnModel;

import veldaren.plaf.BaseTableUI;

class GridLinesTableUI extends BaseTableUI {
    private GridLinesTableUI() {}

    @Override
    public void paint(Graphics graphics, JComponent c) {
        Rectangle clip = graphics.getClipBounds();
        Rectangle bounds = table.getBounds();
        boolean flag = ReportHtmlTable.isEnabled();
        // Moved to the origin so the bounds can be compared with the clip, which is in the table's
        // own coordinates.
        bounds.x = bounds.y = 0;
        if (!flag || table.getRowCount() <= 0 || table.getColumnCount() <= 0 ||
                !bounds.intersects(clip)) {
            super.paint(graphics, c);
        } else {
            boolean ltr = !flag || table.getComponentOrientation().isLeftToRight();
            Point upperLeft = clip.getLocation();
            // The one-pixel shifts mirror each other, so both corner points fall inside the clip
            // in either orientation.
            if (!ltr)
                ++upperLeft.x;
            Point lowerRight = new Point(clip.x + clip.width - (ltr ? 1 : 0),
                    clip.y + clip.height);
            int rMin = table.rowAtPoint(upperLeft);
            int rMax = table.rowAtPoint(lowerRight);
            // rowAtPoint gives -1 outside the rows, so the range is clamped to the first and last
            // row.
            if (flag && rMin == -1) {
                rMin = 0;
            }
            if (flag && rMax == -1) {
                rMax = table.getRowCount() - 1;
            }
            // In right-to-left order column 0 is on the right, so the corner points swap roles.
            int cMin = table.columnAtPoint(ltr ? upperLeft : lowerRight);
            int cMax = table.columnAtPoint(ltr ? lowerRight : upperLeft);
            if (flag && cMin == -1) {
                cMin = 0;
            }
            // If the table does not have enough columns to fill the view we'll get -1.
            // Replace this with the index of the last column.
            if (flag && cMax == -1) {
                cMax = table.getColumnCount() - 1;
            }
            super.paint(graphics, c);
            // Paint the grid.
            drawGridLines(graphics, rMin, rMax, cMin, cMax);
        }
    }

    /**
     * Draws lines over the union of the range's corner cells. Horizontal lines appear only when
     * the range starts at row 0, at the top and bottom of that row. Column right edges up to limit
     * run the full damaged height, and the table's outer left and right edges get only a line as
     * tall as row 0.
     */
    private void drawGridLines(Graphics g, int rMin, int rMax, int cMin, int cMax) {
        g.setColor(table.getGridColor());
        boolean flag = ReportHtmlTable.isEnabled();

        Rectangle minCell = table.getCellRect(rMin, cMin, true);
        Rectangle maxCell = table.getCellRect(rMax, cMax, true);
        Rectangle damagedArea = minCell.union(maxCell);

        // The right edge of the range, not of the whole table.
        int tableWidth = damagedArea.x + damagedArea.width;

        // Draw the horizontal lines
        int y = damagedArea.y;
        if (!flag || rMin == 0) {
            g.drawLine(damagedArea.x, y, tableWidth - 1, y);
            y += table.getRowHeight(rMin);
            g.drawLine(damagedArea.x, y - 1, tableWidth - 1, y - 1);
        }

        // Draw the vertical lines
        TableColumnModel cm = table.getColumnModel();
        int tableHeight = damagedArea.y + damagedArea.height;

        int x = damagedArea.x;
        if (flag && cMin == 0) {
            g.drawLine(x, 0, x, table.getRowHeight(0) - 1);
        }
        // Stops one column early when cMax is the last column, whose right edge is drawn below
        // with only row 0's height.
        int limit = flag ? cMax != (cm.getColumnCount() - 1) ? cMax : cMax - 1 : cMin
                - (cm.getColumnCount() - 1);

        for (int i = cMin; i <= limit; i++) {
            int w = cm.getColumn(i).getWidth();
            x += w;
            g.drawLine(x - 1, 0, x - 1, tableHeight - 1);
            if (!flag) {
                return;
            }
        }

        // Example: widths 50, 60 and 70 with cMin 0 and cMax 2, the last column: the loop draws at
        // 49 and 109, leaving x at 110, and the final line goes at 110 + 70 - 1 = 179.
        int c = cMax;
        int w = cm.getColumnCount() - 1;
        if (flag) {
            if (c != w) {
                return;
            }
            w = cm.getColumn(cMax).getWidth();
            c = x;
        }
        x = c + w;
        g.drawLine(x - 1, 0, x - 1, table.getRowHeight(0) - 1);
    }

}
