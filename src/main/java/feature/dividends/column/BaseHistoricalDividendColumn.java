package feature.dividends.column;

import feature.company.fundamentals.ui.FundamentalsRow;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.JLabel;

import jcolumn.sort.OrderCommand;
import jcolumn.sort.SortSpec;

import jtable.basic.BranchFlags;
import jtable.basic.NonEditableColumn;

/**
 * Base for the read-only columns of the historical dividend table: each row is a
 * {@link FundamentalsRow}, shown as the text of {@link #getDisplayValue(FundamentalsRow)}.
 */
public abstract class BaseHistoricalDividendColumn extends NonEditableColumn<Object, BranchFlags<Object>> implements OrderCommand {

    protected abstract String getDisplayValue( FundamentalsRow row);

    @Override
    public void decorate( BranchFlags<Object> model, Object row, Component c, boolean isSelected, boolean hasFocus) {
        if (c instanceof JLabel) {
            ((JLabel)c).setText( row instanceof FundamentalsRow ? getDisplayValue( (FundamentalsRow)row) : "");
        }
    }

    /** Sorts the rows by the text this column shows. */
    @Override
    public Comparator getComparator( SortSpec sortSpec) {
        return Comparator.comparing( (Object row) -> row instanceof FundamentalsRow ? getDisplayValue( (FundamentalsRow)row) : "");
    }
}
