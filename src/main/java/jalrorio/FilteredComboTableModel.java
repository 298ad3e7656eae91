/*
 * ComboTableModel variant that removes the STRATEGY column from the allowed columns and keeps a
 * TRADING_CLASS selector out of fillPanel; all other columns follow the parent's rules.
 */
package jalrorio;

import elrelin.ColumnIdEnum;

public class FilteredComboTableModel extends ComboTableModel {

    public FilteredComboTableModel(jalrorio.strategy.Strategy strategy) {
        super(strategy);
    }

    @Override
    protected boolean isColumnAllowed(ColumnIdEnum col, jfix.SecurityType securityType) {
        if (col == elrelin.ColumnRegistry.STRATEGY)
            return false;
        return super.isColumnAllowed(col, securityType);

    }

    @Override
    protected boolean acceptsColumn(elrelin.ColumnSelector factory) {
        if (factory.getColumnId() != elrelin.ColumnRegistry.TRADING_CLASS) {
            return super.acceptsColumn(factory);

        }

        return false;
    }
}
