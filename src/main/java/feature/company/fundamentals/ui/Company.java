package feature.company.fundamentals.ui;

import javax.swing.table.TableCellRenderer;

import cybezo.financials.CompanyFinancialsModel;
import cybezo.financials.CompanyFinancialsPeriod;
import cybezo.financials.CompanyFinancialsPeriodType;
import cybezo.financials.FinancialRow;
import cybezo.financials.Financials;
import cybezo.financials.Period;

import feature.company.fundamentals.data.FinancialPeriodType;

import jtable.basic.IColumn;
import jtable.rowitem.RowItem;
import jtable.rowitem.RowItemTable;

/**
 * A row of the financial summary table: the fiscal year, or one of its quarters. In the column of
 * a year it shows that year, or that year's quarter (the model's quarter stored under the year's
 * key followed by "Q" and the quarter's number); its cells are drawn by its own renderer.
 */
public class Company extends RowItem {

    private final FinancialPeriodType periodType;
    private final FinancialCellRenderer cellRenderer = new FinancialSummaryRowsPanel();
    private CompanyFinancialsModel model = CompanyFinancialsModel.EMPTY;
    private boolean rowTitle = true;

    public Company(FinancialPeriodType periodType) {
        this.periodType = periodType;
    }

    public FinancialPeriodType getPeriodType() {
        return periodType;
    }

    /** The model whose periods the row resolves its quarters in. */
    void setModel(CompanyFinancialsModel model) {
        this.model = model;
    }

    /** The period the row shows in the column of the given year, or MISSING. */
    public FinancialRow resolvePeriod(Financials financials, Period year) {
        if (periodType == FinancialPeriodType.ANNUAL) {
            return year instanceof FinancialRow ? (FinancialRow) year : FinancialRow.MISSING;
        }
        if (!(year instanceof CompanyFinancialsPeriod)) {
            return FinancialRow.MISSING;
        }
        String key = ((CompanyFinancialsPeriod) year).getKey() + "Q" + periodType.ordinal();
        for (FinancialRow quarter : model.getPeriods(CompanyFinancialsPeriodType.QUARTER)) {
            if (key.equals(quarter.getKey())) {
                return quarter;
            }
        }
        return FinancialRow.MISSING;
    }

    /** Whether the row's cells may show the row's title. */
    public boolean showsRowTitle() {
        return rowTitle;
    }

    public void setShowsRowTitle(boolean rowTitle) {
        this.rowTitle = rowTitle;
    }

    public FinancialCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public TableCellRenderer getCellRenderer(RowItemTable table, IColumn column) {
        return cellRenderer;
    }
}
