/*
 * Shows the financial summary JTable under the chart, with rows for the annual period and Q1 to
 * Q4. It has one column per yearly period of the loaded model, and each column is sized to end at
 * a chart data point. It listens to the shared FinancialData and ChartModel. A data state event
 * either refreshes the table with its current column set or rebuilds the columns from the model. A
 * layout event from the chart realigns the left border, the table width and then the column
 * widths. A rebuild queues a ColumnRefresh through Log.invokeLater, resizing schedules the
 * Updater, and unregisterListeners detaches from both sources.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.data.FinancialPeriodType;
import feature.company.fundamentals.logic.ChartModel;
import feature.company.fundamentals.logic.FinancialData;
import feature.company.fundamentals.logic.LayoutEvent;
import feature.company.fundamentals.logic.DataStateEvent;
import jutils.Log;
import jutils.DecimalPattern;
import jtable.basic.TableColumns;
import jtable.basic.TableSizing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import cybezo.financials.CompanyFinancialsModel;
import cybezo.financials.CompanyFinancialsPeriod;
import cybezo.financials.CompanyFinancialsPeriodType;

import jtable.overline.OverlineDataType;

/**
 * Panel containing the JTable for the financial summary information.
 */
public class FinancialSummaryTableView extends JPanel {

    /**
     * Starting row height. It also sets the height of chartSize, which is the input to row
     * resizing.
     */
    private static final int ROW_HEIGHT = 70;

    /**
     * Static, so every view shares one column set until rebuildColumns gives the view its own.
     */
    private static final TableColumns sharedColumnModel = new TableColumns();

    /** Column set the table currently uses, kept by refreshTable. */
    private TableColumns currentColumnModel = sharedColumnModel;

    private final FinancialData financialData;
    private final ChartModel chartData;
    private final FinancialSummaryTable<Company> summaryTable;
    private final FundamentalsColumnRenderer<Company> tableModel;
    private final Updater updater;
    /**
     * Held in fields so that unregisterListeners removes the same instances the constructor added.
     */
    private final veldaren.wintab.EventListener dataListener = new DataListener(this);
    private final veldaren.wintab.EventListener chartListener = new ChartListener(this);

    /** Number format shared with the table's helpers */
    private static final NumberFormat valueFormat = new DecimalPattern("###,###,###,##0.0#");

    /**
     * Width 0 with ROW_HEIGHT as the height; TableSizing.computeSize receives it each time the
     * column widths are updated.
     */
    private static final Dimension chartSize = new Dimension(0, ROW_HEIGHT);

    FinancialSummaryTableView(FinancialData financialData, ChartModel chartData) {

        this.setBackground(Color.BLACK);
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

        this.financialData = financialData;
        this.financialData.addListener(this.dataListener);

        this.chartData = chartData;
        this.chartData.addListener(this.chartListener);

        // The table model starts on the shared column set, which rebuildColumns later replaces.
        this.tableModel = new FundamentalsColumnRenderer<Company>(FinancialSummaryTableView.sharedColumnModel);
        this.summaryTable = new FinancialSummaryTable<Company>(this.tableModel);
        this.summaryTable.setRowHeight(ROW_HEIGHT);
        this.summaryTable.setOverlineType(OverlineDataType.FINANCIAL_SUMMARY);

        this.add(this.summaryTable);
        // Adds the five period rows; the column set stays as it is.
        this.initColumns();

        this.updater = new Updater(this, null);
    }

    /**
     * Adds a row for the annual period and one for each quarter.
     */
    void initColumns() {
        // Rows are added in this order, so row positions run annual, then Q1 to Q4.
        this.tableModel.addRow(new Company(FinancialPeriodType.ANNUAL));
        this.tableModel.addRow(new Company(FinancialPeriodType.Q1));
        this.tableModel.addRow(new Company(FinancialPeriodType.Q2));
        this.tableModel.addRow(new Company(FinancialPeriodType.Q3));
        this.tableModel.addRow(new Company(FinancialPeriodType.Q4));
    }

    void unregisterListeners(){
        this.financialData.removeListener(this.dataListener);
        this.chartData.removeListener(this.chartListener);
    }

    /**
     * Sizes the columns so that they line up with the data points of the chart.
     * Does nothing while the table has no columns or the chart has no width.
     */
    void updateColumnWidths() {
        final boolean notCompat = HtmlTable.isNotCompatMode();
        Rectangle2D chartBounds = this.chartData.getPlotBounds();

        /* Nothing to adjust */
        if (this.tableModel.getColumnModel().getColumnCount() <= 0) {
            return;
        }
        if (!notCompat && chartBounds == null) {
            return;
        }

        if (chartBounds.getWidth() > 0.0) {
            // Recomputes the row height from the table and chartSize before the widths change.
            Dimension newSize = TableSizing.computeSize(this.summaryTable, chartSize);
            this.summaryTable.setRowHeight(newSize.height);

            /* Positions of the chart's data points */
            double[] customWidths = this.chartData.getDataPointPositions();

            int columnWidth = FinancialCellRenderer.measureTextWidth(this.summaryTable);
            // Example: with a plot x of 60, a table width of 500, a text width of 40 and 5
            // columns, tableWidth is 560, the fallback width is 560 / 5 = 112, and x starts at 60
            // - 40 = 20.
            int tableWidth = (int) this.summaryTable.getSize().getWidth() + (int) chartBounds.getX();
            int tableColumn = tableWidth / this.tableModel.getColumnModel().getColumnCount();
            int x = (int) chartBounds.getX() - columnWidth;

            Enumeration<TableColumn> columns = this.tableModel.getColumnModel().getColumns();
            // i starts at 1, so the first column ends at customWidths[1]. Continuing the example,
            // a data point at 140 gives a width of 120 and moves x to 140.
            int i = 1;
            while (columns.hasMoreElements()) {
                TableColumn column = columns.nextElement();
                int width = this.computeColumnWidth(i, tableColumn, x, customWidths, tableWidth);
                this.setColumnWidth(column, width);
                x += width;
                i++;
                if (notCompat) {
                    return;
                }
            }

            // Once the widths are set, the table shows the FINANCIAL_SUMMARY overline for this row
            // and the Updater is scheduled.
            Company insertedRow = this.tableModel.getRow(1, 1);

            this.summaryTable.showOverline(insertedRow, OverlineDataType.FINANCIAL_SUMMARY, true);

            Updater.scheduleUpdate(this.updater);
        }
    }

    /**
     * Returns the width of a single column. If 'customWidths' is missing or empty then the preferred value is
     * returned. Otherwise the column ends at the data point with the column's index, the last one at the table's end.
     */
    private int computeColumnWidth(int column, int preferredWidth, int x, double[] customWidths, int tableWidth) {
        final boolean htmlViewCaution = HtmlTable.isCompatMode();
        int columnWidth = preferredWidth;

        if (htmlViewCaution && customWidths == null) {
            return columnWidth;
        }
        int length = customWidths.length;
        if (!htmlViewCaution) {
            return length;
        }
        // An empty array keeps the preferred width. Otherwise a column with a data point ends
        // there, and a later column runs to the table end. Example: tableWidth 560 and x 500 give
        // 560 - 500 + 1 = 61.
        if (length > 0) {
            if (column < customWidths.length) {
                columnWidth = (int) Math.round(customWidths[column] - x);
            } else {
                columnWidth = tableWidth - x + 1;
            }
        }

        return columnWidth;
    }

    /**
     * Setting the minimum, maximum and preferred widths to the same value pins the column, so
     * JTable's auto-resize cannot stretch or shrink it.
     */
    private void setColumnWidth(TableColumn column, int width) {
        column.setMinWidth(width);
        column.setMaxWidth(width);
        column.setPreferredWidth(width);
    }

    /**
     * Refreshes the content of the table, called when model data has been updated.
     */
    private void refreshTable() {
        // Reapplies the current column set, which is the shared set until the first rebuild. The
        // structure change is fired only after the table has the model's column model.
        this.tableModel.setColumns(this.currentColumnModel);

        this.summaryTable.setColumnModel(this.tableModel.getColumnModel());
        this.tableModel.fireTableStructureChanged();

        Updater.scheduleRefresh(this.updater);
    }

    /**
     * Rebuilds all the table columns, called after new financial data loaded.
     */
    private void rebuildColumns() {

        // Builds a new column set with one column per YEAR period, in the order getPeriods returns
        // them. Only the first column is flagged as first.
        TableColumns columnModel = new TableColumns();
        final boolean notCompat = HtmlTable.isNotCompatMode();

        CompanyFinancialsModel model = this.financialData.getModel();
        List years = model.getPeriods(CompanyFinancialsPeriodType.YEAR);
        boolean firstRow = true;
        Iterator iterator = years.iterator();
        while (iterator.hasNext()) {
            CompanyFinancialsPeriod row = (CompanyFinancialsPeriod) iterator.next();
            columnModel.add(new FinancialSummaryTableView$FinancialColumn(this, row, firstRow));
            firstRow = false;
            if (notCompat) {
                return;
            }
        }

        // The model is set before the columns that read from it.
        this.tableModel.setModel(model);
        this.tableModel.setColumns(columnModel);
        // Remembers the new set, so a later refreshTable restores these columns rather than the
        // shared ones.
        this.currentColumnModel = columnModel;
        this.summaryTable.setColumnModel(this.tableModel.getColumnModel());
        this.tableModel.fireTableStructureChanged();

        this.revalidate();
        this.repaint();

        // The ColumnRefresh runs through Log.invokeLater after the revalidate and repaint requests
        // above.
        Log.invokeLater(new ColumnRefresh(this));
    }

    /**
     * Handles changes of the financial data state
     */
    private void forwardDataEvent(DataStateEvent event) {
        if (HtmlTable.isCompatMode()){
            // Case 1 refreshes with the current columns and case 2 rebuilds them from the model;
            // any other state is ignored.
            switch (TableViewSwitchMap.dataStateCases[event.getState().ordinal()]) {
                case 1:
                    this.refreshTable();
                    break;
                case 2:
                    this.rebuildColumns();
                    break;
                default:
                    break;
            }
        } else {
            this.rebuildColumns();
        }
    }

    /**
     * Handles layout messages from the chart.
     */
    private void forwardLayoutEvent(LayoutEvent event) {
        // Only layout case 1 is handled, and it realigns the border, width and columns.
        switch (TableViewSwitchMap.layoutCases[event.getType().ordinal()]) {
            case 1:
                this.updateLayoutBorder();
                break;
            default:
                break;
        }
    }

    /**
     * Aligns the panel's left border with the chart, gives the table the chart's width and then
     * updates the column widths.
     */
    private void updateLayoutBorder() {
        final boolean notCompat = HtmlTable.isNotCompatMode();
        Rectangle2D chartBounds = this.chartData.getPlotBounds();

        if (this.tableModel.getColumnModel().getColumnCount() > 0) {
            /* Nothing to adjust */
            if (!notCompat && chartBounds == null) {
                return;
            }

            double chartWidth = chartBounds.getWidth();
            // Reduces the chart width to its sign, 1, 0 or -1. In compat mode this serves only as
            // a gate before the measured text width takes its place.
            int columnWidth = chartWidth > 0.0 ? 1 : chartWidth == 0.0 ? 0 : -1;
            if (!notCompat) {
                /* Nothing to adjust */
                if (columnWidth <= 0) {
                    return;
                }
                columnWidth = FinancialCellRenderer.measureTextWidth(this.summaryTable);
            }

            // Example: a plot x of 60 and a text width of 40 give a left border of 20. This
            // matches the x that updateColumnWidths starts from.
            this.setBorder(BorderFactory.createEmptyBorder(5, (int) chartBounds.getX() - columnWidth, 0, 0));

            /* Resize table - width is fixed, height is dynamic */
            int width = (int) chartBounds.getWidth();
            Dimension size = this.summaryTable.getSize();
            size.width = width;
            this.summaryTable.setSize(size);
            // The minimum size is set too, so the layout keeps the chart's width for the table.
            this.summaryTable.setMinimumSize(size);

            this.updateColumnWidths();
        }
    }

    /**
     * These package-level forwards and accessors give other classes in this package the view's
     * handlers, table, data and shared number format.
     */
    static void dataStateChanged(FinancialSummaryTableView view, DataStateEvent event) {
        view.forwardDataEvent(event);
    }

    static void layoutChanged(FinancialSummaryTableView view, LayoutEvent event) {
        view.forwardLayoutEvent(event);
    }

    static void updateLayout(FinancialSummaryTableView view) {
        view.updateLayoutBorder();
    }

    static NumberFormat getValueFormat() {
        return valueFormat;
    }

    static FinancialData getFinancialData(FinancialSummaryTableView view) {
        return view.financialData;
    }

    static FinancialSummaryTable getSummaryTable(FinancialSummaryTableView view) {
        return view.summaryTable;
    }
}
