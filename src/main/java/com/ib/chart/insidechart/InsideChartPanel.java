/*
 * Pairs an inside chart with its table in a horizontal split. The left side stacks a header, made
 * of a top spacer and an InsideInfoPanel, above the chart view. The right side stacks a bottom
 * spacer, the table's scroll container and a black footer that starts hidden. alignWithTable
 * resizes the spacers so chart rows line up with table rows, and layoutAxes sizes the plot's fixed
 * axis spaces from the label font. When getFlags() returns null, the constructor hooks viewport,
 * model, selection, focus and font listeners that call back into this panel, and destroy removes
 * the font listener.
 */
package com.ib.chart.insidechart;

import feature.font.FontType;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import jclient.ClientApp;
import jclient.FontListener;

import jcolumn.Column;

import veldaren.plaf.JtsSplitPaneDivider;
import veldaren.plaf.JtsSplitPaneUI;

import jutils.Log;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.ValueAxis;

import scanner.sidecar.SidecarComponent;

import trader.common.ComponentFactory;

public class InsideChartPanel extends JPanel implements SidecarComponent {
    /**
     * Tick font point size below which the range axes are hidden.
     */
    private static final int FONT_SIZE_THRESHOLD = 9;
    /**
     * Minimum width kept for the chart side of the split.
     */
    private static final int MIN_AXIS_WIDTH = 50;
    /**
     * Shared by all instances; it only measures the height of one line of text in the label font.
     */
    private static final JLabel spacerLabel = new JLabel(" ");
    private final InsideChartView chartPanel;
    private final JSplitPane splitPane;
    private final JPanel headerPanel;
    /**
     * Footer below the table whose height layoutAxes sets equal to the range axis bottom space, so
     * the table's bottom stays level with the chart's lower axis area.
     */
    private JComponent bottomPanel;
    private final JTable table;
    private final JPanel topSpacer;
    private final JPanel bottomSpacer;
    private InsideInfoPanel infoPanel;
    /**
     * Held in a field so destroy can remove the same instance it registered.
     */
    private final FontListener mosaicListener = new MosaicScannerListener(this);

    public JTable getTable() { return table; }
    public InsideChartView getChartPanel() { return chartPanel; }
    public InsideInfoPanel getInfoPanel() { return infoPanel; }

    public InsideChartPanel(InsideChartView chartView, Container scrollPane, JTable insideTable) {
        setLayout(new BorderLayout());
        table = insideTable;
        topSpacer = new JPanel();
        topSpacer.setBackground(Color.BLACK);
        bottomSpacer = new JPanel();
        bottomSpacer.setBackground(Color.BLACK);
        // Both spacers start at zero height and get their real size from alignWithTable.
        topSpacer.setPreferredSize(new Dimension(0, 0));
        bottomSpacer.setPreferredSize(new Dimension(0, 0));
        JPanel upperPanel = new JPanel(new BorderLayout());
        upperPanel.setBackground(Color.BLACK);
        // createHeaderPanel reads topSpacer and assigns infoPanel, so it must run after the
        // spacers are built.
        headerPanel = createHeaderPanel();
        upperPanel.add((Component)headerPanel, (Object)"North");
        upperPanel.add((Component)chartView, (Object)"Center");
        JPanel lowerPanel = new JPanel(new BorderLayout());
        lowerPanel.add((Component)bottomSpacer, (Object)"North");
        lowerPanel.add(scrollPane, (Object)"Center");
        bottomPanel = new JPanel();
        bottomPanel.setBackground(Color.BLACK);
        bottomPanel.setPreferredSize(new Dimension(0, 20));
        bottomPanel.setVisible(false);
        int[] flags = InsideChartPlot.getFlags();
        lowerPanel.add((Component)this.bottomPanel, (Object)"South");
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, upperPanel, lowerPanel);
        splitPane.getLeftComponent().setMinimumSize(new Dimension(MIN_AXIS_WIDTH, 0));
        splitPane.setOneTouchExpandable(false);
        splitPane.setDividerSize(3);
        splitPane.setBackground(Color.BLACK);
        this.add((Component)splitPane, "Center");
        chartPanel = chartView;
        setBackground(Color.BLACK);
        // The viewport is null when the table is not yet inside a JViewport; in that case no
        // scroll listener is added.
        JViewport viewport = (JViewport)SwingUtilities.getAncestorOfClass(JViewport.class, insideTable);
        if (flags == null) {
            if (viewport != null && scrollPane.isAncestorOf((Component)viewport)) {
                viewport.addChangeListener(new ViewportScrollListener(this));
            }
            insideTable.getModel().addTableModelListener(new TableModelRefreshListener(this));
            // layoutAxes reads the plot through chartPanel and resizes bottomPanel, so it must run
            // after both are assigned above.
            layoutAxes();
            ClientApp.instance().getFontManager().addListener(FontType.MOSAIC_SCANNER, this.mosaicListener);
            insideTable.getSelectionModel().addListSelectionListener(new SelectionRefreshListener(this));
            insideTable.addFocusListener(new TableFocusListener(this));
        }
        // Assumes the split pane uses JtsSplitPaneUI; any other UI makes this cast throw
        // ClassCastException.
        JtsSplitPaneDivider divider = (JtsSplitPaneDivider)((JtsSplitPaneUI)splitPane.getUI()).getDivider();
        divider.setStroke(new BasicStroke(1.0f));
        divider.setColor(Color.DARK_GRAY);
        if (flags != null) {
            Log.register((Log[])new Log[2]);
        }
    }

    @Override
    public void destroy() {
        // Removes the font listener that the constructor registered with the application font
        // manager.
        ClientApp.instance().getFontManager().removeListener(FontType.MOSAIC_SCANNER, this.mosaicListener);
    }

    // Pads either the chart header or the table side so that chart rows line up with the table rows.
    @Override
    public void alignWithTable() {
        int[] flags = InsideChartPlot.getFlags();
        JViewport viewport = (JViewport)SwingUtilities.getAncestorOfClass(JViewport.class, table);
        if (flags == null) {
            if (viewport == null) {
                return;
            }
        }
        // Both locations are relative to this panel; a null location stops the method before any
        // spacer changes.
        Point portPoint = ComponentFactory.relativeLocation((Component)viewport, (Container)this);
        Point chartPoint = portPoint;
        if (flags == null) {
            if (chartPoint == null) {
                return;
            }
            chartPoint = ComponentFactory.relativeLocation((Component)chartPanel, (Container)this);
        }
        if (flags == null) {
            if (chartPoint == null) {
                return;
            }
            spacerLabel.setFont(ChartFonts.labelFont());
        }
        // The current spacer heights are backed out of both positions, so the result does not
        // depend on the previous alignment. Example: chart at y=40, viewport at y=30, label height
        // 16 and both spacers at 0 give a gap of 26.
        int gap = chartPoint.y - portPoint.y + spacerLabel.getPreferredSize().height - topSpacer.getHeight() + bottomSpacer.getHeight();
        if (flags == null) {
            // A positive gap means the chart content starts lower than the table, so the table
            // side is pushed down by the gap.
            if (gap > 0) {
                topSpacer.setPreferredSize(new Dimension(0, 0));
                topSpacer.setMinimumSize(new Dimension(0, 0));
                bottomSpacer.setPreferredSize(new Dimension(0, gap));
                bottomSpacer.setMinimumSize(new Dimension(0, gap));
                if (flags == null) {
                    topSpacer.getParent().invalidate();
                    bottomSpacer.getParent().invalidate();
                    return;
                }
            }
            // Otherwise the chart side is padded instead. Example: a gap of -8 gives the top
            // spacer a height of 8.
            topSpacer.setPreferredSize(new Dimension(0, -gap));
            topSpacer.setMinimumSize(new Dimension(0, -gap));
            bottomSpacer.setPreferredSize(new Dimension(0, 0));
        }
        bottomSpacer.setMinimumSize(new Dimension(0, 0));
        // Invalidating the parents makes the next validation pick up the new preferred sizes.
        topSpacer.getParent().invalidate();
        bottomSpacer.getParent().invalidate();
    }

    private JPanel createHeaderPanel() {
        JPanel headPanel = new JPanel(new BorderLayout());
        headPanel.add((Component)topSpacer, (Object)"North");
        infoPanel = new InsideInfoPanel(this);
        headPanel.add((Component)infoPanel, (Object)"Center");
        headPanel.setBorder(new EmptyBorder(0, 5, 0, 0));
        headPanel.setBackground(Color.BLACK);
        return headPanel;
    }

    @Override
    public JSplitPane getSplitPane() {
        return splitPane;
    }

    @Override
    public void setChartVisible(boolean isVisible) {
        chartPanel.setVisible(isVisible);
        headerPanel.setVisible(isVisible);
        topSpacer.setVisible(isVisible);
        bottomSpacer.setVisible(isVisible);
        int[] flags = InsideChartPlot.getFlags();
        InsideChartPlot plot = (InsideChartPlot)chartPanel.getChart().getPlot();
        JComponent component = bottomPanel;
        // When getFlags() returns null, the footer is shown only when the plot has columns.
        boolean panelVisible = Log.isEmpty(plot.getColumns());
        if (flags == null) panelVisible = !panelVisible;
        component.setVisible(panelVisible);
        block: {
            if (flags == null) {
                if (plot.getRangeAxisCount() <= 1) {
                    break block;
                }
            }
            // The second range axis follows the same rule as the footer: it is visible only when
            // the plot has columns.
            ValueAxis secondAxis = plot.getRangeAxis(1);
            boolean axisVisible = Log.isEmpty(plot.getColumns());
            if (flags == null) {
                axisVisible = !axisVisible;
            }
            secondAxis.setVisible(axisVisible);
        }
        JtsSplitPaneDivider divider = (JtsSplitPaneDivider)((JtsSplitPaneUI)splitPane.getUI()).getDivider();
        divider.setVisible(isVisible);
        if (flags == null) {
            if (!isVisible) {
                // Hiding the chart also collapses the divider to the left edge.
                this.splitPane.setDividerLocation(0);
            }
            this.layoutAxes();
            this.invalidate();
            this.validate();
        }
    }

    /**
     * Applies the chart tick font to every range axis and hides the axes when that font is too
     * small. It then sizes the fixed axis spaces from the label font: the left space is the width
     * of a sample string, or 5 if the domain axis is hidden; the top space is one label height
     * when the first range axis is visible; the bottom space is one label height plus 5 when there
     * are columns. The footer copies the bottom space, and the divider line sits 10 pixels below
     * the top space.
     */
    protected void layoutAxes() {
        InsideChartPlot plot = (InsideChartPlot)chartPanel.getChart().getPlot();
        int[] flags = InsideChartPlot.getFlags();
        int index = 0;
        boolean axesShown = false;
        while (index < plot.getRangeAxisCount()) {
            plot.getRangeAxis(index).setTickLabelFont(ChartFonts.tickFont());
            ++index;
            if (flags != null) {
                axesShown = true;
                break;
            }
        }
        if (flags == null) {
            // Fonts below the threshold are too small to show the axes.
            axesShown = plot.getRangeAxis(0).getTickLabelFont().getSize() >= FONT_SIZE_THRESHOLD;
        }
        plot.setAxesVisible(axesShown);
        AxisSpace domainSpace = new AxisSpace();
        AxisSpace rangeSpace = new AxisSpace();
        // The width of this sample text in the label font sets the width of the left label column.
        JLabel measureLabel = new JLabel("ABCDEFG");
        measureLabel.setFont(ChartFonts.labelFont());
        block4: {
            if (flags == null) {
                if (!plot.getDomainAxis().isVisible()) {
                    domainSpace.setLeft(5.0);
                    break block4;
                }
                domainSpace.setLeft(measureLabel.getPreferredSize().width);
            }
            if (flags != null) {
                domainSpace.setLeft(5.0);
            }
        }
        boolean skipBottom = plot.getRangeAxis(0).isVisible();
        if (flags == null) {
            if (skipBottom) {
                rangeSpace.setTop((double)measureLabel.getPreferredSize().height);
            }
            if (flags != null) {
                plot.setFixedDomainAxisSpace(domainSpace);
                JtsSplitPaneDivider divider = (JtsSplitPaneDivider)((JtsSplitPaneUI)this.splitPane.getUI()).getDivider();
                divider.setLineOffset((int)((InsideChartPlot)this.chartPanel.getChart().getPlot()).getFixedRangeAxisSpace().getTop() + 10);
                return;
            }
            // From here, skipBottom is true when the plot has no columns, which leaves the bottom
            // space at zero.
            skipBottom = Log.isEmpty(plot.getColumns());
        }
        if (!skipBottom) {
            rangeSpace.setBottom((double)(measureLabel.getPreferredSize().height + 5));
        }
        // Keeps the footer under the table the same height as the chart's bottom axis space, so
        // both sides stay level.
        bottomPanel.setPreferredSize(new Dimension(0, (int)rangeSpace.getBottom()));
        plot.setFixedRangeAxisSpace(rangeSpace);
        plot.setFixedDomainAxisSpace(domainSpace);
        JtsSplitPaneDivider divider = (JtsSplitPaneDivider)((JtsSplitPaneUI)this.splitPane.getUI()).getDivider();
        // The divider's line offset follows the top axis space, so it stays in step with the chart
        // after a font change.
        divider.setLineOffset((int)((InsideChartPlot)this.chartPanel.getChart().getPlot()).getFixedRangeAxisSpace().getTop() + 10);
    }

    /**
     * Passes the title column and the column list to both the plot and the info panel, then
     * rebuilds the labels before refreshing.
     */
    @Override
    public void setColumns(Column cfg, List<Column> lst) {
        ((InsideChartPlot)chartPanel.getChart().getPlot()).setColumn(cfg);
        ((InsideChartPlot)chartPanel.getChart().getPlot()).setColumns(lst);
        infoPanel.setTitleColumn(cfg);
        infoPanel.setColumns(lst);
        infoPanel.rebuildLabels();
        infoPanel.refreshLayout();
        this.refresh();
    }

    /**
     * Calls stopUpdates on the plot before revalidating and repainting this panel.
     */
    @Override
    public void refresh() {
        ((InsideChartPlot)chartPanel.getChart().getPlot()).stopUpdates();
        this.invalidate();
        this.validate();
        this.repaint();
    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public Component getChartComponent() {
        return this.getChartPanel();
    }
}
