/*
 * Draws a horizontal JFreeChart bar chart beside a JTable so that each category bar sits on the
 * same pixel row as its table row. buildDataset reads the rows of the table's SidecarColumnTable
 * model, finds a value range, sets the price axis range and tick unit, and adds one BarItem per
 * row with its value clamped into that range. draw paints stripes that copy the table's row
 * backgrounds and scroll offset, then axes, gridlines, markers and bars, and outlines the table's
 * selection last. Row positions come from table.getCellRect shifted by the enclosing JScrollPane's
 * viewport, so the table must sit inside a scroll pane. Static access methods let other classes in
 * the package run the private builders and store the resulting entity collections.
 */
package com.ib.chart.insidechart;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.TopView;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;
import jclient.record.KeepAlivePreference;

import jcolumn.Column;
import jcolumn.TickerColumn;

import jtable.basic.IColumn;
import jtable.basic.IRowsMetrics;
import jtable.basic.Metric;
import jtable.basic.BranchFlags;
import jtable.basic.DefaultSelectionRenderer;
import jtable.basic.RowMetrics;
import jtable.basic.SelectionRenderer;
import jtable.inline.InlineEditor;

import veldaren.plaf.SelectionPaintingTable;

import jutils.Log;
import jutils.thread.EdtThrottle;

import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.axis.ValueTick;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.plot.CategoryCrosshairState;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.PlotState;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.data.Range;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

import scanner.ScannerRow;
import scanner.sidecar.SidecarColumnTable;

import trader.common.data.table.DataTable;

/**
 * A CategoryPlot whose layout follows a table's rows rather than JFreeChart's own category
 * spacing.
 */
public class InsideChartPlot extends CategoryPlot {
    /**
     * Row source for every drawing step; its model is cast to BranchFlags for metrics and to
     * SidecarColumnTable in buildDataset, so it must implement whichever of these the called path
     * uses.
     */
    private final JTable table;
    private boolean visible = true;
    private Column column;
    private List<Column> columns;
    /**
     * Paints the outline of each run of selected rows in drawSelectedRange.
     */
    private SelectionRenderer rowPainter;
    /**
     * Set from outside through accessSetEntities and read back through accessEntities; starts out
     * null.
     */
    private StandardEntityCollection entities;
    private List<StandardEntityCollection> entityCollections;
    private static final Color tealColor = new Color(49, 244, 237);
    private static final Color orangeColor = new Color(233, 129, 18);
    private static final Color yellowColor = new Color(228, 220, 0);
    /**
     * Public three-color palette, in the order orange, yellow, teal.
     */
    public static final Color[] stripeColors = new Color[]{orangeColor, yellowColor, tealColor};
    /**
     * Table row the popup was opened for; -1 means none, and onRowUpdate compares incoming row
     * indexes to it.
     */
    private int selectedRow = -1;
    private static final Stroke highlightStroke = new BasicStroke(1.0F);
    private RowInteractionHandler rowHandler;
    /**
     * Handed to refreshTimer in the constructor; stopUpdates fires it through that throttle.
     */
    private final Runnable refreshTask;
    private final EdtThrottle refreshTimer;
    // When set, every method below takes its alternate control path.
    private static int[] flags;

    public JTable getTable() {
        return this.table;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public Column getColumn() {
        return this.column;
    }

    public List<Column> getColumns() {
        return this.columns;
    }

    public StandardEntityCollection getEntities() {
        return this.entities;
    }

    public List<StandardEntityCollection> getEntityCollections() {
        return this.entityCollections;
    }

    public void setColumn(Column column) {
        this.column = column;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public void setVisible2(boolean visible) {
        this.visible = visible;
    }

    /**
     * Builds the plot from an empty dataset, an InsideCategoryAxis for categories, a
     * PriceRangeAxis for values and a StackedBarRenderer, then styles it to sit on a black table
     * background.
     */
    public InsideChartPlot(JTable table) {
        super(new DefaultCategoryDataset(), new InsideCategoryAxis(), new PriceRangeAxis(), new StackedBarRenderer());
        this.rowPainter = new DefaultSelectionRenderer();
        this.entityCollections = Collections.emptyList();
        this.rowHandler = new RowInteractionHandler();
        this.refreshTask = new RefreshTask(this);
        this.refreshTimer = EdtThrottle.create(200, this.refreshTask);
        // The category axis is hidden because the table's own rows act as the category labels.
        this.getDomainAxis().setVisible(false);
        // Places range axis slot 1 at the bottom or left and maps dataset 1 onto it, so a second
        // dataset can use a scale of its own.
        super.setRangeAxisLocation(1, AxisLocation.BOTTOM_OR_LEFT);
        super.mapDatasetToRangeAxis(1, 1);
        super.setRangeGridlinesVisible(true);
        this.table = table;
        this.setDomainAxis(this.getDomainAxis());
        // Horizontal orientation makes categories run top to bottom like table rows, with values
        // growing to the right.
        this.setOrientation(PlotOrientation.HORIZONTAL);
        this.setDataset(new DefaultCategoryDataset());
        this.setBackgroundPaint(Color.BLACK);
        this.setOutlineVisible(false);
        this.setInsets(new RectangleInsets(0.0D, 0.0D, 0.0D, 0.0D));
        this.setRangeGridlinePaint(Color.DARK_GRAY);
        // Dashed gridlines: 1-pixel width, butt caps, bevel joins, 2 pixels on and 2 off, starting
        // at phase 2.
        this.setRangeGridlineStroke(new BasicStroke(1.0F, 0, 2, 0.0F, new float[]{2.0F}, 2.0F));
        this.setDomainGridlinesVisible(false);
        this.getDomainAxis().setTickLabelPaint(Color.WHITE);
        this.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
        // Flags live in a static field, so building any plot while a Log instance exists changes
        // the paths taken by every plot.
        if (Log.getInstance() != null) {
            setFlags(new int[3]);
        }
    }

    /**
     * With flags null, returns quietly when there are no background range markers and otherwise
     * removes only the first one, so one call clears the single marker addColumnMarker keeps.
     */
    private void removeBackgroundMarker() {
        int[] mode = getFlags();
        Collection c = this.getRangeMarkers(Layer.BACKGROUND);
        if (mode == null && c == null) {
            return;
        }

        // The iterator is replaced by the first marker it yields, which is the object handed to
        // removeRangeMarker.
        Object it = c.iterator();
        if (mode == null) {
            if (!((Iterator) it).hasNext()) {
                return;
            }

            it = c.iterator().next();
        }

        this.removeRangeMarker((Marker) it, Layer.BACKGROUND);
    }

    /**
     * Keeps a single background marker: the old one is removed first, then a translucent grey line
     * is added at the column's metric value, looked up in the model's row metrics by the column's
     * metric index and range.
     */
    private void addColumnMarker(TickerColumn c) {
        int[] mode = getFlags();
        this.removeBackgroundMarker();
        Metric metric = ((BranchFlags) this.getTable().getModel()).getRowMetrics().getMetric(c.getMetricIndex());
        double d = mode != null ? metric.getValue(c.getMetricRange()) : 0.0D;
        // With flags null, a missing metric puts the marker at 0.
        if (mode == null) {
            if (metric == null) {
                d = 0.0D;
            } else {
                d = metric.getValue(c.getMetricRange());
            }
        }

        // Grey line and outline at half alpha, and the marker as a whole drawn at 0.6 alpha.
        ValueMarker marker = new ValueMarker(d, new Color(0.8F, 0.8F, 0.8F, 0.5F), new BasicStroke(1.0F), new Color(0.85F, 0.85F, 0.95F, 0.5F), new BasicStroke(1.0F), 0.6F);
        this.addRangeMarker(marker, Layer.BACKGROUND);
    }

    /**
     * Ignores the passed tick list and asks the range axis for fresh ticks along the top edge,
     * then lets the renderer draw one gridline per labelled tick; with flags null, a missing axis,
     * stroke or paint draws nothing.
     */
    protected void drawRangeGridlines(Graphics2D g2, Rectangle2D dataArea, List ticks) {
        int[] mode = getFlags();
        if (mode == null && !this.isRangeGridlinesVisible()) {
            return;
        }

        Stroke gridStroke = this.getRangeGridlineStroke();
        Paint gridPaint = this.getRangeGridlinePaint();
        if (gridStroke != null && gridPaint != null) {
            ValueAxis axis = this.getRangeAxis();
            if (mode == null && axis == null) {
                return;
            }

            Iterator iterator = axis.refreshTicks(g2, null, dataArea, RectangleEdge.TOP).iterator();

            // With flags null the loop runs until the tick iterator is exhausted, and a tick with
            // no renderer is skipped through the loop condition rather than ending the loop.
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                ValueTick tick = (ValueTick) iterator.next();
                // ticks without a label get no gridline
                if (!Log.isEmpty(tick.getText())) {
                    CategoryItemRenderer renderer = this.getRenderer();
                    if (mode == null && renderer == null) {
                        continue;
                    }

                    renderer.drawRangeGridline(g2, this, this.getRangeAxis(), dataArea, tick.getValue());
                }
            } while (mode == null);
        }
    }

    /**
     * Records the row the popup belongs to and hands the handler the position and its instruments
     * before showing it at the mouse event.
     */
    public void onMouse(MouseEvent e, Position position, int startY, List<MetricEntry> instruments) {
        this.selectedRow = startY;
        this.rowHandler.setRows(position, instruments);
        this.rowHandler.show(e);
    }

    /**
     * buildDataset calls this for every row; with flags null, the handler content is replaced only
     * when the row equals the recorded selectedRow and the handler already shows this column, so
     * an open popup follows a dataset rebuild; with flags set it does nothing.
     */
    public void onRowUpdate(Position position, int row, TickerColumn column) {
        int[] mode = getFlags();
        int matched = this.selectedRow;
        if (mode == null) {
            if (matched != row) {
                return;
            }

            matched = this.rowHandler.containsColumn(column) ? 1 : 0;
        }

        if (mode == null && matched != 0) {
            this.rowHandler.setContent(position);
        }
    }

    /**
     * Outlines the selected rows only while isTableFocused reports a paintable selection, which
     * also guarantees sel is not empty before sel[0] is read below.
     */
    private void drawSelection(Graphics2D g2, Rectangle2D dataArea) {
        int[] mode = getFlags();
        boolean focus = this.isTableFocused();
        if (mode == null) {
            if (!focus) {
                return;
            }

            focus = this.getTable() instanceof SelectionPaintingTable;
        }

        int[] sel;
        if (focus) {
            sel = ((SelectionPaintingTable) this.getTable()).getSelectedRowsForPaint();
        } else {
            sel = this.getTable().getSelectedRows();
        }

        int start = 0;
        int prev = 0;

        // paint each run of consecutive selected rows as one block
        int curr;
        // Trace for sel {2,3,4,7,8}: gaps of 1 extend the run, the gap 7-4=3 draws rows 2 to 4 and
        // starts a new run at index 3, then reaching the end leaves rows 7 to 8 for the final
        // draw.
        do {
            if (prev + 1 >= sel.length) {
                curr = start;
                break;
            }

            curr = sel[prev + 1] - sel[prev];
            if (mode != null) {
                break;
            }

            if (curr == 1) {
                ++prev;
                continue;
            }

            this.drawSelectedRange(g2, sel, start, prev, dataArea);
            ++prev;
            start = prev;
        } while (mode == null);

        // curr was set to start, which is never negative, so the last run is always drawn once the
        // loop ends.
        if (curr >= 0) {
            this.drawSelectedRange(g2, sel, start, prev, dataArea);
        }

    }

    /**
     * Despite the name, focus elsewhere does not make this false; it is false only when focus is
     * held inside an InlineEditor whose ancestor JTable is this table, or when nothing paintable
     * is selected.
     */
    private boolean isTableFocused() {
        int[] mode = getFlags();
        Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        if (focus != this.getTable()) {
            Container owner = SwingUtilities.getAncestorOfClass(InlineEditor.class, focus);
            if (mode != null || owner != null) {
                if (mode == null) {
                    owner = SwingUtilities.getAncestorOfClass(JTable.class, focus);
                }

                if (owner == this.getTable()) {
                    return false;
                }
            }
        }

        int[] sel;
        // SelectionPaintingTable supplies its own rows to paint, which can differ from the plain
        // JTable selection.
        if (mode == null && this.getTable() instanceof SelectionPaintingTable) {
            sel = ((SelectionPaintingTable) this.getTable()).getSelectedRowsForPaint();
        } else {
            sel = this.getTable().getSelectedRows();
        }

        if (mode != null) {
            return (sel.length & 1) != 0;
        }

        // A lone selected index at or past the row count counts as no selection; for example sel
        // {5} in a 5-row table gives false.
        return sel.length != 0 && (sel.length != 1 || sel[0] < this.table.getRowCount());
    }

    /**
     * Converts rows sel[start] to sel[end] into one rectangle in chart coordinates and asks
     * rowPainter to outline it, restoring the caller's clip and stroke afterwards.
     */
    private void drawSelectedRange(Graphics2D g2, int[] sel, int start, int end, Rectangle2D dataArea) {
        Rectangle r1 = this.table.getCellRect(sel[start], 0, true);
        Rectangle r2 = this.table.getCellRect(sel[end], this.table.getColumnCount() - 1, true);
        // Spans the first cell of the first row to the last cell of the last row, trimmed by 2
        // pixels in width and 1 in height so the outline stays inside the cells.
        Rectangle subr = new Rectangle(r1.x, r1.y, r2.x + r2.width - r1.x - 2, r2.y + r2.height - r1.y - 1);
        JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this.table);
        Point p = scrollPane.getViewport().getViewPosition();
        // Table y becomes chart y by removing the scroll offset and adding the data area top; row
        // y 120, viewport y 100 and data area y 10 give 30.
        int y = (int) ((double) subr.y - p.getY() + dataArea.getY());
        int h = subr.height;
        // The third argument is the data area's right edge, not its width, so the box reaches at
        // least as far as the data area's right side.
        Rectangle clip = new Rectangle((int) dataArea.getX(), y, (int) (dataArea.getX() + dataArea.getWidth()), h);
        Shape oldClip = g2.getClip();
        Stroke oldStroke = g2.getStroke();
        g2.setStroke(highlightStroke);
        // Painting is limited to the data area, so parts of rows scrolled out of view are cut off.
        g2.setClip(dataArea);
        this.rowPainter.paint(g2, clip);
        g2.setClip(oldClip);
        g2.setStroke(oldStroke);
    }

    /**
     * Fills a band behind the bars for every table row, using the same scroll translation as
     * drawSelectedRange, so the chart looks like a continuation of the table's striping.
     */
    private void drawRowStripes(Graphics2D g2, Rectangle2D dataArea) {
        int[] mode = getFlags();
        Shape oldClip = g2.getClip();
        // Clips vertically to the part between the fixed axis spaces, so stripes never paint over
        // the axes; the fixed axis spaces must therefore be set.
        g2.setClip((int) dataArea.getMinX(), (int) this.getFixedRangeAxisSpace().getTop(), (int) dataArea.getWidth(), (int) (dataArea.getHeight() - this.getFixedDomainAxisSpace().getBottom() - this.getFixedDomainAxisSpace().getTop()));
        int i = 0;

        while (i < this.table.getRowCount()) {
            Rectangle r = this.table.getCellRect(i, 0, false);
            // The scroll pane and viewport position are looked up again for each row; the table
            // must have a JScrollPane ancestor.
            JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this.table);
            Point p = scrollPane.getViewport().getViewPosition();
            int y = (int) ((double) r.y - p.getY() + dataArea.getY());
            int h = r.height;
            Color background = this.table.getBackground();
            if (mode != null) {
                return;
            }

            Color alternate;
            if (!(this.table instanceof DataTable)) {
                alternate = background.brighter();
            } else {
                // DataTable models choose their own alternate color from the background; other
                // tables use a brighter background.
                alternate = ((DataTable) this.table).dataTableModel().getAlternateColor(background);
            }

            boolean selected = false;
            int[] selectedRows = this.table.getSelectedRows();
            for (int j = 0; j < selectedRows.length; ++j) {
                if (selectedRows[j] == i) {
                    selected = true;
                }
            }

            // isTableFocused runs once per row, and when it is false no row is drawn as selected.
            if (!this.isTableFocused()) {
                selected = false;
            }

            // odd rows and selected rows use the alternate color
            Color fill;
            // Row 3 always gets the alternate color; row 4 gets it only when it is selected while
            // isTableFocused holds.
            if (i % 2 != 0 || selected) {
                fill = alternate;
            } else {
                fill = background;
            }

            g2.setPaint(fill);
            // Stripes start at x 0 rather than at the data area's left edge, so they also cover
            // the area left of the data area.
            g2.fillRect(0, y, (int) (dataArea.getWidth() + dataArea.getX()), h);
            ++i;
        }

        g2.setClip(oldClip);
    }

    /**
     * Follows CategoryPlot's drawing order but adds row stripes before the axes and the selection
     * outline after everything else, so the outline sits above bars, markers and the plot outline.
     */
    @Override
    public void draw(Graphics2D g2, Rectangle2D area, Point2D anchor, PlotState parentState, PlotRenderingInfo info) {
        int[] mode = getFlags();
        double width = area.getWidth();
        int narrow = width < 10.0D ? -1 : (width == 10.0D ? 0 : 1);
        // With flags null, narrow becomes 1 when the width is 10 pixels or less, so a plot 10 wide
        // returns at once and one 300 wide goes on; the height check below works the same way.
        if (mode == null) {
            narrow = narrow <= 0 ? 1 : 0;
        }

        double height = area.getHeight();
        int flat = height < 10.0D ? -1 : (height == 10.0D ? 0 : 1);
        if (mode == null) {
            flat = flat <= 0 ? 1 : 0;
        }

        int skip = narrow;
        if (mode == null) {
            if (skip != 0) {
                return;
            }

            skip = flat;
        }

        if (skip != 0) {
            return;
        }

        if (mode == null && info == null) {
            // A throwaway info lets the code below record plot and data areas even when the caller
            // asked for no rendering info.
            info = new PlotRenderingInfo(null);
        }

        info.setPlotArea(area);
        this.getInsets().trim(area);
        AxisSpace space = this.calculateAxisSpace(g2, area);
        Rectangle2D dataArea = space.shrink(area, null);
        this.getAxisOffset().trim(dataArea);
        info.setDataArea(dataArea);
        this.getRenderer().drawBackground(g2, this, area);
        // Stripes go down before the axes and the clip, so axes draw on top of them.
        this.drawRowStripes(g2, dataArea);
        Map axisStateMap = this.drawAxes(g2, area, dataArea, info);
        Shape originalClip = g2.getClip();
        g2.clip(dataArea);
        this.drawDomainGridlines(g2, dataArea);
        this.drawDomainMarkers(g2, dataArea, 0, Layer.BACKGROUND);
        this.drawRangeMarkers(g2, dataArea, 0, Layer.BACKGROUND);
        boolean foundData = false;
        Composite originalComposite = g2.getComposite();
        // Rule 3 is AlphaComposite.SRC_OVER, so bars and range gridlines blend with the stripes by
        // the plot's foreground alpha.
        g2.setComposite(AlphaComposite.getInstance(3, this.getForegroundAlpha()));
        AxisState rangeAxisState = (AxisState) axisStateMap.get(this.getRangeAxis());
        // A plot inside a combined chart may find its range axis state only among the parent's
        // shared axis states.
        if (mode == null && rangeAxisState == null && parentState != null) {
            rangeAxisState = (AxisState) parentState.getSharedAxisStates().get(this.getRangeAxis());
        }

        if (rangeAxisState != null) {
            this.drawRangeGridlines(g2, dataArea, rangeAxisState.getTicks());
        }

        // The labelled blocks choose one dataset loop: FORWARD renders datasets 0 upward and skips
        // the reverse loop, any other order renders from the last dataset down; afterwards
        // foreground markers, annotations and the no-data message follow.
        label146:
        {
            boolean rendered;
            label120:
            {
                label99:
                {
                    if (this.getDatasetRenderingOrder() == DatasetRenderingOrder.FORWARD) {
                        for (int index = 0; index < this.getDatasetCount(); ++index) {
                            rendered = this.render(g2, dataArea, index, info, new CategoryCrosshairState());
                            if (mode != null) {
                                break label120;
                            }

                            foundData = rendered || foundData;
                        }

                        if (mode == null) {
                            break label99;
                        }
                    }

                    for (int index = this.getDatasetCount() - 1; index >= 0; --index) {
                        rendered = this.render(g2, dataArea, index, info, new CategoryCrosshairState());
                        if (mode != null) {
                            break label120;
                        }

                        foundData = rendered || foundData;
                    }
                }

                this.drawDomainMarkers(g2, dataArea, 0, Layer.FOREGROUND);
                this.drawRangeMarkers(g2, dataArea, 0, Layer.FOREGROUND);
                if (mode != null) {
                    break label146;
                }

                // Clip and composite are put back before the no-data message and the outline, so
                // those draw at full opacity over the whole area.
                this.drawAnnotations(g2, dataArea);
                g2.setClip(originalClip);
                g2.setComposite(originalComposite);
                rendered = foundData;
            }

            // foundData is true once any dataset reported drawing something; otherwise the plot
            // shows its no-data message.
            if (!rendered) {
                this.drawNoDataMessage(g2, dataArea);
            }
        }

        if (mode == null && this.getRenderer() != null) {
            this.getRenderer().drawOutline(g2, this, dataArea);
        } else {
            this.drawOutline(g2, dataArea);
        }

        // Runs after the clip is restored; drawSelectedRange sets its own clip to the data area.
        this.drawSelection(g2, dataArea);
    }

    /**
     * Fires refreshTimer, the EdtThrottle built around refreshTask with 200 in the constructor.
     */
    public void stopUpdates() {
        this.refreshTimer.trigger();
    }

    /**
     * Looks up a row's metric in the BranchFlags model; with flags null a model without row
     * metrics yields null instead of failing.
     */
    private Metric getMetric(int branchRow) {
        int[] mode = getFlags();
        BranchFlags dtm = (BranchFlags) this.table.getModel();
        RowMetrics metrics = dtm.getRowMetrics();
        if (mode == null && metrics == null) {
            return null;
        }

        return metrics.getMetric(branchRow);
    }

    /**
     * Turns the table's rows into one category per row, in row order under the single row key 0,
     * so category index i lines up with table row i; a null column gives an empty dataset and
     * leaves the axes unchanged.
     */
    private CategoryDataset buildDataset(ValueAxis domainAxis, ValueAxis rangeAxis, TickerColumn column) {
        int[] mode = getFlags();
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        if (column == null) {
            return dataset;
        }

        SidecarColumnTable model = (SidecarColumnTable) this.table.getModel();
        List filtered = model.rows();
        double[] minMax = computeRange(column, filtered);
        double minValue = minMax[0];
        double maxValue = minMax[1];
        ValueAxis domainAxis2 = domainAxis;
        // With flags null, a given domainAxis only widens the range to include its current bounds,
        // so passing the axis back in keeps the scale from shrinking across rebuilds; the result
        // is then applied to rangeAxis.
        if (mode == null) {
            if (domainAxis != null) {
                Range cr = domainAxis.getRange();
                minValue = Math.min(minValue, cr.getLowerBound());
                maxValue = Math.max(maxValue, cr.getUpperBound());
            }

            domainAxis2 = rangeAxis;
        }

        ((PriceRangeAxis) domainAxis2).setRange(minValue, maxValue);
        // Tick size depends on the final span; for example a range of 0 to 30 gives ticks of 5.
        double tickSize = this.chooseTickSize(minValue, maxValue);
        ((PriceRangeAxis) rangeAxis).setColumn(column);
        ((NumberAxis) rangeAxis).setTickUnit(new NumberTickUnit(tickSize));

        for (int i = 0; i < filtered.size(); ++i) {
            // Done before the exclusion test, so the popup refresh sees excluded rows too.
            this.onRowUpdate((Position) filtered.get(i), i, column);
            BarItem ct = new BarItem(i);
            // rows without a usable value get an empty bar
            if (mode == null && this.isValidValue(column, (Position) filtered.get(i))) {
                // The null value keeps the category in place, so later bars still line up with
                // their table rows.
                dataset.addValue(null, new Integer(0), ct);
                continue;
            }

            Double value = column.getValue((ScannerRow) filtered.get(i));
            OptionQuote oq = ((ScannerRow) filtered.get(i)).getInstrument().getQuoteSource().getQuote(KeepAlivePreference.CACHE_IS_OK);
            if (column.getMetricRange() == IRowsMetrics.MetricRange.PCT) {
                // Percent columns are scaled by 100 here, the same scaling computeRange applies,
                // so values and the axis range use one scale.
                value = value * 100.0D;
            }

            Object rule = column.getColoringRule(filtered.get(i));
            boolean frozen;
            if (mode == null) {
                // A bar is frozen only when the coloring rule says frozen and the row's top view
                // is FROZEN.
                frozen = ((IColumn.CellColoringRule) rule).frozen() && ((ScannerRow) filtered.get(i)).getTopView() == TopView.FROZEN;
            } else {
                frozen = ((ScannerRow) rule).getTopView() == TopView.FROZEN;
            }

            ct.setFrozen(frozen);
            ct.setLastPrice(oq.getLastPrice());
            // clamp the bar into the axis range and mark which side was cut
            double v = value;
            // With a range of 0 to 50, a value of 62 is drawn at 50 with aboveMax set and -3 is
            // drawn at 0 with belowMin set; values inside the range are untouched.
            int cmp = v > maxValue ? 1 : (v == maxValue ? 0 : -1);
            if (mode == null) {
                if (cmp > 0) {
                    value = maxValue;
                    ct.setAboveMax(true);
                } else {
                    cmp = value < minValue ? -1 : (value == minValue ? 0 : 1);
                }
            }

            if (cmp < 0) {
                value = minValue;
                ct.setBelowMin(true);
            }

            ct.setSymbol(((ScannerRow) filtered.get(i)).getInstrument().getSymbol());
            dataset.addValue(value, new Integer(0), ct);
            if (mode != null) {
                break;
            }
        }

        return dataset;
    }

    /**
     * Scans every row that isValidValue keeps and returns {min, max} of the column values, scaled
     * by 100 for percent columns; with flags null, no kept rows gives {0, 0}, so the axis range is
     * still defined.
     */
    private double[] computeRange(TickerColumn column, List<ScannerRow> filtered) {
        Double minValue = null;
        Double maxValue = null;
        int[] mode = getFlags();
        int i = 0;

        while (i < filtered.size()) {
            Double v = column.getValue(filtered.get(i));
            if (mode != null) {
                break;
            }

            if (!this.isValidValue(column, filtered.get(i))) {
                // Null checks seed min and max from the first kept value; later values only extend
                // them.
                minValue = minValue == null ? v : Math.min(minValue, v);
                maxValue = maxValue == null ? v : Math.max(maxValue, v);
            }

            ++i;
        }

        if (column.getMetricRange() == IRowsMetrics.MetricRange.PCT && mode == null) {
            if (minValue != null) {
                // For example kept values 0.012 and 0.034 in a percent column become 1.2 and 3.4.
                minValue = minValue * 100.0D;
            }

            if (maxValue != null) {
                maxValue = maxValue * 100.0D;
            }
        }

        if (mode == null) {
            if (minValue == null || maxValue == null) {
                minValue = 0.0D;
                maxValue = 0.0D;
            }
        } else {
            maxValue = minValue;
        }

        return new double[]{minValue, maxValue};
    }

    // Returns true when the row's value is to be left out of the chart.
    private boolean isValidValue(TickerColumn column, Position c) {
        // value is unboxed below, so column.getValue must return non-null for the rows passed in.
        Double value = column.getValue((ScannerRow) c);
        int[] mode = getFlags();
        Object icValue = column.getDisplayValue(c);
        boolean result = Instrument2.isExcluded(c.getInstrument());
        if (mode != null) {
            return result;
        }

        // A row is kept only when its instrument is not excluded, its value passes Log.isValid and
        // is not Double.MAX_VALUE, and its display value is either a non-String object or a String
        // that Log.isEmpty rejects.
        if (!result && Log.isValid(value.doubleValue()) && value != Double.MAX_VALUE && icValue != null) {
            if (!(icValue instanceof String)) {
                return false;
            }

            if (!Log.isEmpty((String) icValue)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Creates one CellEntity per dataset category, always with row index 0, so entity order
     * matches table row order; the caller stores the result through accessSetEntities or
     * accessSetEntityCollections.
     */
    private StandardEntityCollection buildCellEntities(CategoryDataset dataset, ValueAxis rangeAxis, TickerColumn column, CellEntityFactory factory) {
        StandardEntityCollection sec = new StandardEntityCollection();
        int[] mode = getFlags();

        int col = 0;

        while (col < dataset.getColumnCount()) {
            CellEntity ce = new CellEntity(this, dataset, rangeAxis, column, factory, 0, col);
            if (mode != null) {
                return sec;
            }

            sec.add(ce);
            ++col;
        }

        return sec;
    }

    /**
     * Same walk as buildCellEntities but with RowEntity objects built by a RowEntityFactory.
     */
    private StandardEntityCollection buildRowEntities(CategoryDataset dataset, ValueAxis rangeAxis, TickerColumn column, RowEntityFactory factory) {
        StandardEntityCollection sec = new StandardEntityCollection();
        int[] mode = getFlags();

        int col = 0;

        while (col < dataset.getColumnCount()) {
            RowEntity ce = new RowEntity(this, dataset, rangeAxis, column, factory, 0, col);
            if (mode != null) {
                return sec;
            }

            sec.add(ce);
            ++col;
        }

        return sec;
    }

    /**
     * Picks the tick from a fixed ladder keyed on the absolute span, so the order of the two
     * arguments does not matter; a span equal to a threshold falls to the next, coarser step.
     */
    private double chooseTickSize(double minValue, double maxValue) {
        double range = Math.abs(maxValue - minValue);
        double tick;
        int[] mode = getFlags();
        // Trace with flags null: span 0 gives 0.001, span 0.5 gives 0.1, span 25 skips the "below
        // 25" step and gives 5, span 30 also gives 5.
        int cmp = range < 0.01 ? -1 : (range == 0.01 ? 0 : 1);
        if (mode == null) {
            if (cmp < 0) {
                tick = 0.001;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 0.1 ? -1 : (range == 0.1 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 0.01;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 1.0 ? -1 : (range == 1.0 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 0.1;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 2.5 ? -1 : (range == 2.5 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 0.25;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 5.0 ? -1 : (range == 5.0 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 0.5;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 25.0 ? -1 : (range == 25.0 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 1.0;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 50.0 ? -1 : (range == 50.0 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 5.0;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 250.0 ? -1 : (range == 250.0 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 10.0;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 500.0 ? -1 : (range == 500.0 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 50.0;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 1000.0 ? -1 : (range == 1000.0 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 100.0;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 5000.0 ? -1 : (range == 5000.0 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 250.0;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 10000.0 ? -1 : (range == 10000.0 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 500.0;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 50000.0 ? -1 : (range == 50000.0 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 1000.0;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 250000.0 ? -1 : (range == 250000.0 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 10000.0;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 1000000.0 ? -1 : (range == 1000000.0 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 50000.0;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 2500000.0 ? -1 : (range == 2500000.0 ? 0 : 1);
        }

        if (mode == null) {
            if (cmp < 0) {
                tick = 100000.0;
                if (mode == null) {
                    return tick;
                }
            }

            cmp = range < 1.0E7 ? -1 : (range == 1.0E7 ? 0 : 1);
        }

        // Spans from 2,500,000 up to below 10,000,000 get 500,000; anything larger, and also a NaN
        // span because every comparison above fails, ends at 5,000,000.
        if (cmp < 0) {
            tick = 500000.0;
            if (mode == null) {
                return tick;
            }
        }

        tick = 5000000.0;
        return tick;
    }

    /**
     * Package-level access for helper classes in this package; these methods add no checks of
     * their own.
     */
    static Column accessColumn(InsideChartPlot plot) {
        return plot.column;
    }

    static CategoryDataset accessBuildDataset(InsideChartPlot plot, ValueAxis domainAxis, ValueAxis rangeAxis, TickerColumn column) {
        return plot.buildDataset(domainAxis, rangeAxis, column);
    }

    static Metric accessMetric(InsideChartPlot plot, int branchRow) {
        return plot.getMetric(branchRow);
    }

    /**
     * Stores and returns the collection, so callers can assign and use it in one expression.
     */
    static StandardEntityCollection accessSetEntities(InsideChartPlot plot, StandardEntityCollection entities) {
        plot.entities = entities;
        return entities;
    }

    static StandardEntityCollection accessBuildCellEntities(InsideChartPlot plot, CategoryDataset dataset, ValueAxis rangeAxis, TickerColumn column, CellEntityFactory factory) {
        return plot.buildCellEntities(dataset, rangeAxis, column, factory);
    }

    static StandardEntityCollection accessEntities(InsideChartPlot plot) {
        return plot.entities;
    }

    static void accessAddColumnMarker(InsideChartPlot plot, TickerColumn column) {
        plot.addColumnMarker(column);
    }

    static List accessColumns(InsideChartPlot plot) {
        return plot.columns;
    }

    static StandardEntityCollection accessBuildRowEntities(InsideChartPlot plot, CategoryDataset dataset, ValueAxis rangeAxis, TickerColumn column, RowEntityFactory factory) {
        return plot.buildRowEntities(dataset, rangeAxis, column, factory);
    }

    /**
     * Replaces the whole list, which the constructor starts as an empty immutable list.
     */
    static List accessSetEntityCollections(InsideChartPlot plot, List collections) {
        plot.entityCollections = collections;
        return collections;
    }

    /**
     * One array is shared by every instance, so calling this switches the path taken by all plots
     * at once.
     */
    public static void setFlags(int[] value) {
        flags = value;
    }

    public static int[] getFlags() {
        return flags;
    }

    /** Same as {@link #getFlags()}. */
    static int[] isFlagsAvailable() {
        return getFlags();
    }

    /**
     * Shows or hides the range axes; the domain axis stays hidden.
     */
    public void setAxesVisible(boolean visible) {
        // Walks every range axis slot, including slot 1 placed in the constructor; empty slots are
        // skipped.
        for (int i = 0; i < getRangeAxisCount(); i++) {
            if (getRangeAxis(i) != null) {
                getRangeAxis(i).setVisible(visible);
            }
        }
    }
}
