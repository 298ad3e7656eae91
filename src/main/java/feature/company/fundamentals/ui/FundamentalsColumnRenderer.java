/*
 * Row-item table that holds the financials and column model a fundamentals table displays, plus a
 * visible flag that is passed to financial cell renderers as their convert-to-base setting. The
 * column model is taken from the TableColumns at construction and again whenever the columns are
 * replaced, so getColumnModel follows the current columns. Financials arrive through setModel or
 * setFinancials, and hasData stays false until one of them supplies a non-null value.
 */
package feature.company.fundamentals.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import cybezo.financials.CompanyFinancialsModel;
import cybezo.financials.Financials;
import jtable.basic.TableColumns;
import jtable.rowitem.RowItemTable;

public class FundamentalsColumnRenderer<T extends Company> extends RowItemTable<T> {
    private TableColumnModel columnModel;
    private Financials financials;
    /**
     * Starts true, so renderers convert to base until setVisible(false) is called.
     */
    private boolean visible = true;

    public TableColumnModel getColumnModel() {
        return this.columnModel;
    }

    public Financials getFinancials() {
        return this.financials;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /** Whether the financials to show have come. */
    public boolean hasData() {
        return this.financials != null;
    }

    /** The row at the cell. */
    public T getRow(int row, int column) {
        return getRowAt(row, column);
    }

    /**
     * Takes the financial model the table shows: its financials go to the cells, and its periods
     * to the rows, which resolve their quarters in it.
     */
    public void setModel(CompanyFinancialsModel model) {
        this.financials = model.getFinancials();
        // Only rows already in the table at this call are given the model; rows added later are
        // not.
        for (T row : this) {
            row.setModel(model);
        }
    }

    public void setFinancials(Financials financials) {
        this.financials = financials;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public FundamentalsColumnRenderer(TableColumns tradingModel) {
        super(tradingModel);
        this.columnModel = tradingModel.getColumnModel();
    }

    @Override
    public void setColumns(TableColumns newModel) {
        super.setColumns(newModel);
        // Kept in step with the new columns so getColumnModel does not keep returning the replaced
        // model.
        this.columnModel = newModel.getColumnModel();
    }

    @Override
    public void configureRenderer(JTable table, Component component, int rowIndex, int colIndex, boolean isSelected, boolean hasFocus) {
        // When ReportHtmlTable reports disabled, the component is not configured at all, not even
        // by the base class.
        if (!ReportHtmlTable.isDisabled()) {
            // Only financial cell renderers take the flag; any other component gets just the base
            // configuration.
            if (component instanceof FinancialCellRenderer) {
                ((FinancialCellRenderer) component).setConvertToBase(this.visible);
            }
            super.configureRenderer(table, component, rowIndex, colIndex, isSelected, hasFocus);
        }
    }
}
