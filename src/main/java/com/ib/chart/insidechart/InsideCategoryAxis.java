/*
 * Lays out category labels for an InsideChartPlot so that each category sits at the vertical
 * center of the matching row in the plot's JTable. Positions are shifted by the scroll offset of
 * the enclosing JScrollPane's viewport, so the labels follow the table as it scrolls.
 * getCategoryMiddle supplies the row centers. drawCategoryLabels paints each label over a strip
 * filled with that row's renderer background, and getLabelBounds builds the rectangle that anchors
 * each label's clickable entity. Every method assumes the plot is an InsideChartPlot whose table
 * sits inside a JScrollPane.
 */
package com.ib.chart.insidechart;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPosition;
import org.jfree.chart.axis.CategoryTick;
import org.jfree.chart.entity.CategoryLabelEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.text.TextBlock;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleEdge;

public class InsideCategoryAxis
extends CategoryAxis {
    public InsideCategoryAxis() {
        // Only the row-aligned labels are shown, so the axis line is turned off.
        this.setAxisLineVisible(false);
    }

    /**
     * Ignores count, area and edge and takes the middle from the table's row geometry instead.
     * Example: row 3 at y=60 with height 20 has center 70, and with the viewport scrolled down 40
     * pixels this returns 30. Rows scrolled above the viewport give negative values.
     */
    public double getCategoryMiddle(int index, int count, Rectangle2D area, RectangleEdge edge) {
        InsideChartPlot plot = (InsideChartPlot)this.getPlot();
        JTable table = plot.getTable();
        // Column 0 only; passing false leaves out intercell spacing, so the center is that of the
        // cell itself.
        Rectangle rect = table.getCellRect(index, 0, false);
        JScrollPane scrollPane = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
        Point viewportPoint = scrollPane.getViewport().getViewPosition();
        return rect.getCenterY() - (double)viewportPoint.y;
    }

    protected AxisState drawCategoryLabels(Graphics2D g2, Rectangle2D dataArea, Rectangle2D offsetArea, RectangleEdge edge, AxisState state, PlotRenderingInfo plotState) {
        int[] flags = InsideChartPlot.getFlags();
        if (state == null) {
            throw new IllegalArgumentException("Null 'state' argument.");
        }
        if (flags == null) {
            if (!this.isTickLabelsVisible()) {
                return state;
            }
        }
        // The ticks are stored on the state as well as iterated here, so later axis drawing can
        // read the same list.
        List ticks = this.refreshTicks(g2, state, dataArea, edge);
        state.setTicks(ticks);
        int tickIndex = 0;
        Iterator iterator = ticks.iterator();
        InsideChartPlot plot = (InsideChartPlot)this.getPlot();
        JTable table = plot.getTable();
        JScrollPane jscrollPane = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
        Point point = jscrollPane.getViewport().getViewPosition();
        boolean stoppedEarly = false;
        while (iterator.hasNext()) {
            CategoryTick tick = (CategoryTick)iterator.next();
            g2.setFont(this.getTickLabelFont(tick.getCategory()));
            g2.setPaint(this.getTickLabelPaint(tick.getCategory()));
            CategoryLabelPosition listPosition = this.getCategoryLabelPositions().getLabelPosition(edge);
            // The clip is saved per tick and restored at the end of the loop body, so the narrow
            // label clip does not carry over into later plot drawing.
            Shape savedClip = g2.getClip();
            Rectangle2D labelBounds = this.getLabelBounds(tickIndex, state);
            // The clip is limited to the label column: from x=0 to the fixed domain axis left
            // width, and from the top of the fixed range axis space down for the height of
            // offsetArea. This keeps backgrounds and text from spilling onto the plot area or the
            // header.
            g2.setClip(0, (int)plot.getFixedRangeAxisSpace().getTop(), (int)plot.getFixedDomainAxisSpace().getLeft(), (int)offsetArea.getHeight());
            TableCellRenderer cellRenderer = table.getCellRenderer(tickIndex, 0);
            // The renderer is asked for an unselected cell with a null value, and only its
            // background color is used.
            Component rendererComp = cellRenderer.getTableCellRendererComponent(table, null, false, false, tickIndex, 0);
            g2.setPaint(rendererComp.getBackground());
            Rectangle cellRect = table.getCellRect(tickIndex, 0, false);
            // Converts table coordinates to chart coordinates by removing the viewport scroll and
            // adding the top of offsetArea. Example: cell y=100, view y=40 and offsetArea top 25
            // give 85.
            cellRect.y = (int)((double)cellRect.y - ((double)point.y - offsetArea.getY()));
            g2.fillRect(cellRect.x, cellRect.y, (int)plot.getFixedDomainAxisSpace().getLeft(), cellRect.height);
            Point2D anchor = RectangleAnchor.coordinates(labelBounds, listPosition.getCategoryAnchor());
            TextBlock block = tick.getLabel();
            JLabel mscanTxtLabel = new JLabel(block.getLastLine().getFirstTextFragment().getText());
            mscanTxtLabel.setFont(ChartFonts.labelFont());
            // The drawing x is the width of the label text measured in the chart label font, plus
            // 5 pixels.
            int x = mscanTxtLabel.getPreferredSize().width + 5;
            int y = cellRect.y + cellRect.height / 2;
            block.draw(g2, x, y, listPosition.getLabelAnchor(), x, y, listPosition.getAngle());
            // The entity shape is computed at the anchor taken from getLabelBounds, not at the x
            // and y used for drawing above.
            Shape bounds = block.calculateBounds(g2, (float)anchor.getX(), (float)anchor.getY(), listPosition.getLabelAnchor(), (float)anchor.getX(), (float)anchor.getY(), listPosition.getAngle());
            if (flags != null) {
                stoppedEarly = true;
                break;
            }
            // An entity is added only when rendering info, its owner and its entity collection are
            // all present.
            if (plotState != null) {
                ChartRenderingInfo chartState = plotState.getOwner();
                if (chartState != null) {
                    chartState = plotState.getOwner();
                    EntityCollection entities = chartState.getEntityCollection();
                    if (entities != null) {
                        String tip = this.getCategoryLabelToolTip(tick.getCategory());
                        entities.add(new CategoryLabelEntity(tick.getCategory(), bounds, tip, null));
                    }
                }
            }
            g2.setClip(savedClip);
            ++tickIndex;
        }
        if (flags != null) {
            if (stoppedEarly) {
                if (edge == RectangleEdge.BOTTOM) {
                    state.cursorRight(state.getMax() + this.getCategoryLabelPositionOffset());
                }
            } else {
                if (edge.equals((Object)RectangleEdge.TOP)) {
                    state.cursorDown(state.getMax() + this.getCategoryLabelPositionOffset());
                }
                if (edge == RectangleEdge.LEFT) {
                    state.cursorRight(state.getMax() + this.getCategoryLabelPositionOffset());
                }
            }
            return state;
        }
        // Moves the cursor outward past the widest label plus the label offset, in the direction
        // that matches the edge.
        if (edge.equals((Object)RectangleEdge.TOP)) {
            state.cursorUp(state.getMax() + this.getCategoryLabelPositionOffset());
        } else if (edge.equals((Object)RectangleEdge.BOTTOM)) {
            state.cursorDown(state.getMax() + this.getCategoryLabelPositionOffset());
        } else if (edge == RectangleEdge.LEFT) {
            state.cursorLeft(state.getMax() + this.getCategoryLabelPositionOffset());
        } else if (edge == RectangleEdge.RIGHT) {
            state.cursorRight(state.getMax() + this.getCategoryLabelPositionOffset());
        }
        return state;
    }

    /**
     * The x range ends at the cursor minus the label offset and extends back by state.getMax().
     * The y range runs from the row's top to its center, shifted by the scroll offset, the fixed
     * range axis top space and 2 pixels. Example: row top 40, center 50, no scroll and top space
     * 20 give y=62 and height 10.
     */
    private Rectangle2D getLabelBounds(int index, AxisState state) {
        InsideChartPlot plot = (InsideChartPlot)this.getPlot();
        JTable table = plot.getTable();
        JScrollPane scrollPane = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
        Point point = scrollPane.getViewport().getViewPosition();
        AxisSpace axisSpace = plot.getFixedRangeAxisSpace();
        Rectangle rect = table.getCellRect(index, 0, false);
        double end = rect.getMinY() - (double)point.y + axisSpace.getTop() + 2.0;
        double start = rect.getCenterY() - (double)point.y + axisSpace.getTop() + 2.0;
        double m = state.getCursor() - this.getCategoryLabelPositionOffset();
        double l = m - state.getMax();
        Rectangle2D.Double bounds = new Rectangle2D.Double(l, end, m - l, start - end);
        return bounds;
    }
}
