/*
 * Defines a base table column whose rendered text gets a trailing percent sign, plus a shared
 * two-decimal format that subclasses use to build their cell text. Rendering also reads and
 * replaces the static rules array kept on EFPBuyColumn, which the sibling columns treat as an
 * on/off switch through their getCellRules() != null checks.
 */
package feature.yieldoptimizer.columns;

import feature.yieldoptimizer.tables.OptimizerRow;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JLabel;

import jclient.Position;

import jcolumn.TickerColumn;
import jcolumn.CompanyTickerModel;

import jtable.basic.BranchFlags;

import jutils.PatternDecimalFormat;
import jutils.Log;

/**
 * Parental class for SBL related columns which all require some formatting on
 * the cell renderer: Percentage symbol appended.
 */
public abstract class BaseSBLColumn extends TickerColumn {
    /** Format for display in the table */
    public static final DecimalFormat TWO_DECIMAL_FORMAT = new PatternDecimalFormat( "0.00");

    public BaseSBLColumn( int columnTag, int defaultPosition, CompanyTickerModel modelIndex ) {
        super(columnTag, defaultPosition, modelIndex);
    }

    /**
     * The rules array is read before the parent renders. "%" is appended when that array was null
     * or the label text is non-empty, so empty cells stay blank while rules are set.
     */
    @Override
    public void formatRenderer( BranchFlags branch, Object value,
            Component cell, boolean isSelected, boolean hasFocus) {
        Log[] cellRules = EFPBuyColumn.getCellRules();
        super.formatRenderer(branch, value, cell, isSelected, hasFocus);
        JLabel component = (JLabel)cell;
        if( cellRules == null || Log.isNotEmpty(component.getText())) {
            component.setText( component.getText() + "%");
        }

        // When Log.getDefault() is non-null, the shared array is replaced with a new one-element
        // array, so every later getCellRules() != null check still passes.
        if (Log.getDefault() != null) {
            EFPBuyColumn.setCellRules( new Log[1]);
        }
    }

    /**
     * Traced with amount 0: scaled starts at -1. If the shared rules are set, scaled becomes
     * (int)(0 * 10) = 0 and the result is -0.0. Otherwise the result is 0.001.
     */
    @Override
    public Object getValue(Position branch) {
        OptimizerRow row = (OptimizerRow)branch;
        double amount = 0;
        // Comparison of the amount against the "no value" marker
        int scaled = amount > Double.MAX_VALUE ? 1 : amount == Double.MAX_VALUE ? 0 : -1;

        if (EFPBuyColumn.getCellRules() != null) {
            if (scaled == 0) {
                return null;
            }

            scaled = (int)(amount * 10);
        }

        return -(scaled / 1000.0);
    }
}
