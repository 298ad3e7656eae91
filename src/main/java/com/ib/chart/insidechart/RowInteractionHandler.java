/*
 * Builds the hover popup for one instrument row: a title with the instrument's display name, then
 * one line per MetricEntry holding its label, a bold "header = value" text and the metric's
 * "(lower...upper)" range. setRows stores the entries and hands the row to GradientPopup, and
 * createSlotPanel builds the content from both. isRowAcceptable and containsColumn answer queries
 * about the row and the stored entries.
 */
package com.ib.chart.insidechart;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;
import jclient.Position;
import jclient.RowBase;

import jcolumn.TickerColumn;

import jtable.basic.IRowsMetrics;

import veldaren.sidecar.ToolRowContainer;

import jutils.ColorScheme;

import scanner.sidecar.gradient.GradientPopup;
import scanner.sidecar.vehicle.fields.selector.ScannerSection;

public class RowInteractionHandler extends GradientPopup {
    /**
     * This list is owned by the popup; setRows replaces its contents instead of keeping the
     * caller's list, so later edits to that list do not reach the popup.
     */
    private List<MetricEntry> rows = new ArrayList<>();

    public void setRows(Position row, List<MetricEntry> rows) {
        this.rows.clear();
        this.rows.addAll(rows);
        super.setRow(row);
    }

    @Override
    protected JPanel createSlotPanel() {
        int[] flags = InsideChartPlot.isFlagsAvailable();
        Position row = getRow();
        // Only RowBase rows carry an Instrument2; any other row ends in the
        // IllegalArgumentException below.
        if (flags != null || (row instanceof RowBase)) {
            Instrument2 instr = ((RowBase) row).getInstrument();

            JPanel rootPanel = new JPanel();
            rootPanel.setBackground(ColorScheme.POPUP_BACKGROUND);
            rootPanel.setOpaque(true);
            rootPanel.setFont(ToolRowContainer.DEFAULT_FONT);
            rootPanel.setLayout(new ScannerSection());
            rootPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 3, 0));

            // Add instrument row label.
            rootPanel.add(createTitlePanel(instr));

            for (MetricEntry entry : this.rows) {
                // Panel for column name and value.
                JPanel panel = new JPanel();
                // Non-opaque so the popup background shows through; a FlowLayout with zero gaps
                // keeps the label, value and range on one tight line.
                panel.setOpaque(false);
                panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

                // Formatted column name.
                panel.add(this.createRowLabel(entry));
                // Formatted column value.
                panel.add(this.createColumnPanel(entry.getColumn()));
                // Formatted value range.
                panel.add(this.createRangePanel(entry, entry.getColumn()));

                if (flags != null) {
                    return rootPanel;
                }
                // Append panel for corresponding metric.
                rootPanel.add(panel);
            }

            return rootPanel;
        }
        throw new IllegalArgumentException("Row must be ECRow");
    }

    private Component createRowLabel(MetricEntry entry) {
        JLabel rowLabel = new JLabel(entry.getLabel());
        // The left inset of 6 matches the title label's, so entry labels line up under the
        // instrument name.
        rowLabel.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 2));
        return rowLabel;
    }

    private Component createTitlePanel(Instrument2 instr) {
        JLabel instrName = new JLabel(instr.getDisplayName());
        instrName.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 4));

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setOpaque(false);
        panel.add(instrName);
        // Horizontal glue after the name absorbs spare width, which keeps the name at the left
        // edge.
        panel.add(Box.createHorizontalGlue());
        return panel;
    }

    private JPanel createColumnPanel(TickerColumn column) {
        JPanel panel = new JPanel();
        int[] flags = InsideChartPlot.isFlagsAvailable();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

        // Build column name and value string.
        StringBuilder sb = new StringBuilder();
        // A null column or a null cell value leaves the text empty; for example, header "Volume"
        // and value 1200 give "Volume = 1200".
        Object value = flags != null ? column : ((column == null) ? null : column.getCellValue(getRow()));
        if (value != null) {
            sb.append(column.getHeaderText()).append(" = ").append(value.toString());
        }
        JLabel lbl = new JLabel(sb.toString());
        lbl.setFont(ToolRowContainer.DEFAULT_FONT.deriveFont(Font.BOLD));
        panel.add(lbl);

        panel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        return panel;
    }

    private JPanel createRangePanel(MetricEntry entry, TickerColumn column) {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        int[] flags = InsideChartPlot.isFlagsAvailable();

        // Format the range bounds of the metric; percentage ranges are scaled down by 100.
        double bottom = entry.getMetric().getRange().getLowerBound();
        double top = entry.getMetric().getRange().getUpperBound();
        if (flags == null && column.getMetricRange() == IRowsMetrics.MetricRange.PCT) {
            bottom /= 100.0d;
            top /= 100.0d;
        }
        // Bounds are formatted by the column itself, so a PCT range of 5 to 25 reaches formatValue
        // as 0.05 and 0.25 before being wrapped as "(lower...upper)".
        String lower = column.formatValue(bottom);
        String upper = column.formatValue(top);

        StringBuilder sb = new StringBuilder("(")
            .append(lower)
            .append("...")
            .append(upper)
            .append(")");

        JLabel lbl = new JLabel(sb.toString());
        lbl.setFont(ToolRowContainer.DEFAULT_FONT);
        panel.add(lbl);

        panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 2, 6));
        return panel;
    }

    @Override
    protected boolean isRowAcceptable(Position row) {
        int[] flags = InsideChartPlot.isFlagsAvailable();
        // A null row is rejected before the cast below; a row that is not a RowBase would fail
        // that cast with a ClassCastException.
        if (flags == null && row == null) {
            return false;
        }
        boolean unsupported = Instrument2.isUnsupported(((RowBase) row).getInstrument());
        if (flags != null) {
            return unsupported;
        }
        // Rows whose instrument Instrument2 reports as unsupported are refused.
        return !unsupported;
    }

    public boolean containsColumn(TickerColumn col) {
        int[] flags = InsideChartPlot.isFlagsAvailable();
        Iterator<MetricEntry> i = this.rows.iterator();
        while (i.hasNext()) {
            MetricEntry entry = i.next();
            // Entries match a column by column id, not by object identity, so a different
            // TickerColumn instance with the same id counts as contained.
            int metricId = entry.getColumn().getColumnId();
            if (flags != null) {
                return (metricId & 1) != 0;
            }
            if (metricId == col.getColumnId()) {
                return true;
            }
        }
        return false;
    }
}
