/*
 * Shows a title label and one color-keyed label per column above the inside chart, positioned by
 * HeaderGridLayout. setColumns and setTitleColumn only store values, and rebuildLabels turns them
 * into labels. refreshLayout, which the layout calls before each pass, updates the title text, its
 * metric icon and the panel's preferred size.
 */
package com.ib.chart.insidechart;

import feature.font.FontType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jcolumn.Column;
import jcolumn.TickerColumn;

import jtable.basic.Metric;
import jtable.basic.BranchFlags;

public class InsideInfoPanel extends JPanel {
    private JLabel titleLabel;
    private final List<JLabel> columnLabels = new ArrayList<>();
    /**
     * Index i of this list pairs with InsideChartPlot.stripeColors[i], which must have at least as
     * many entries.
     */
    private List<Column> columns = new ArrayList<>();
    private Column titleColumn;
    private InsideChartPanel chart;

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public void setTitleColumn(Column titleColumn) {
        this.titleColumn = titleColumn;
    }

    /**
     * Constructor
     * @param chart
     */
    public InsideInfoPanel(InsideChartPanel chart) {
        this.chart = chart;
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Replaces the BoxLayout set just above, so HeaderGridLayout alone positions the labels.
        this.setLayout(new HeaderGridLayout(this, null));
        // Runs before any setter, so a new panel starts with no title label and no column labels.
        this.rebuildLabels();
        this.setBackground(Color.BLACK);
    }

    /**
     * Rebuild metric labels.
     */
    public void rebuildLabels() {
        int[] flags = InsideChartPlot.isFlagsAvailable();

        if (flags == null && this.titleLabel != null) {
            this.remove(this.titleLabel);
        }
        // Old labels are removed from both the panel and the list so that repeated rebuilds do not
        // stack duplicate labels.
        for (JLabel label : this.columnLabels) {
            this.remove(label);
            if (flags != null) {
                break;
            }
        }
        this.columnLabels.clear();

        if (flags == null && this.titleColumn != null) {
            this.titleLabel = this.createLabel(new CellEntityFactory());
            this.add(this.titleLabel);
        }

        if (this.columns != null) {
            for (int i = 0; i < columns.size(); i++) {
                final JLabel label = createLabel(new ColorKeyIcon(InsideChartPlot.stripeColors[i]));
                this.add(label);
                label.setText(columns.get(i).getHeaderText());
                label.setToolTipText(columns.get(i).getHeaderText());
                columnLabels.add(label);
                if (flags != null) {
                    break;
                }
            }
        }
    }

    private JLabel createLabel(Icon cf) {
        final JLabel label = new JLabel();
        label.setFont(FontType.MOSAIC_SCANNER.font().deriveFont(11.0f).deriveFont(Font.BOLD));
        label.setIcon(cf);
        label.setHorizontalTextPosition(SwingConstants.RIGHT);
        label.setForeground(Color.GRAY);
        return label;
    }

    public void refreshLayout() {
        int[] flags = InsideChartPlot.isFlagsAvailable();
        int tpHeight = this.getComponentCount();
        if (flags == null) {
            // A third component means the grid needs a second row, so the height doubles from 20
            // to 40 pixels; the width is fixed at 200.
            tpHeight = tpHeight > 2 ? 40 : 20;
        }
        this.setPreferredSize(new Dimension(200, tpHeight));

        // Needs rebuildLabels to have run after setTitleColumn; otherwise titleLabel is still null
        // here.
        if (flags == null && this.titleColumn != null) {
            this.titleLabel.setVisible(this.titleColumn != null);
            this.titleLabel.setText(this.titleColumn.getHeaderText());
            this.titleLabel.setToolTipText(titleLabel.getText());
        }

        if (this.titleColumn == null) {
            return;
        }
        // Expects the table model to be BranchFlags and the title column to be a TickerColumn;
        // with no matching metric, the title keeps its current icon.
        Metric metric = ((BranchFlags) this.chart.getTable().getModel()).getSelector().findMetric(this.titleColumn.getColumnId());
        if (metric != null) {
            final CellEntityFactory cf = new CellEntityFactory(metric.forRange(((TickerColumn) this.titleColumn).getMetricRange()));
            this.titleLabel.setIcon(cf);
        }
    }
}
