/*
 * Column model for the combo table, holding a Strategy whose template decides which columns reach
 * the filter panel. createColumn builds one selector per column id, and fillPanel adds the
 * template's selectors that acceptsColumn allows. notifySelectedColumns walks the template of a
 * given snapshot's strategy and sends the listener one event per active column whose selection is
 * not exactly one index. The no-argument constructor starts from StrategyRegistry.DEFAULT, and
 * setStrategy changes what later fillPanel calls use.
 */
package jalrorio;

import jalrorio.strategy.ExpiryOption;
import jalrorio.strategy.Strategy;
import jalrorio.strategy.StrategyRegistry;

import elrelin.ColumnIdEnum;

public class ComboTableModel extends elrelin.ColumnModel {
    private static final ColumnIdEnum[] defaultColumns = {
        elrelin.ColumnRegistry.STRATEGY, elrelin.ColumnRegistry.LEG_COUNT, elrelin.ColumnRegistry.FRONT, elrelin.ColumnRegistry.BACK,
        elrelin.ColumnRegistry.RIGHT, elrelin.ColumnRegistry.MONTH, elrelin.ColumnRegistry.DURATION, elrelin.ColumnRegistry.POINT_SPREAD,
        elrelin.ColumnRegistry.STRIKE, elrelin.ColumnRegistry.BACK_STRIKE, elrelin.ColumnRegistry.FRONT_STRIKE, elrelin.ColumnRegistry.THIRD_STRIKE,
        elrelin.ColumnRegistry.THIRD_MONTH, ColumnIdEnum.MULTIPLIER,
        elrelin.ColumnRegistry.TRADING_CLASS, elrelin.ColumnRegistry.DIVIDEND_PROTECTION
    };

    private Strategy strategy;

    public Strategy getStrategy() {
        return strategy;
    }

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    /**
     * Hook for subclasses to keep a selector out of fillPanel; this class accepts every selector.
     */
    protected boolean acceptsColumn(elrelin.ColumnSelector<?> columnFactory) {
        return true;
    }

    public ComboTableModel(Strategy strategy) {
        this.strategy = strategy;
    }

    public ComboTableModel() {
        this(StrategyRegistry.DEFAULT.getStrategy());
    }

    @Override
    protected ColumnIdEnum[] getDefaultColumnIds() {
        return defaultColumns;
    }

    @Override
    protected elrelin.ColumnSelector<?> createColumn(ColumnIdEnum column, jfix.SecurityType allowedType, boolean isMonth) {
        // COLUMN_CASES maps the enum ordinal to a case number: 1 builds a MultiplierSelector, 2 a
        // TradingClassConsistencyChecker, and any other value the generic BaseColumnHandler.
        switch (ColumnSwitchMap.COLUMN_CASES[column.ordinal()]) {
            case 1:
                return new MultiplierSelector(allowedType, isMonth, this);

            case 2:
                return new TradingClassConsistencyChecker(allowedType, isMonth, this);

            default:
                return new BaseColumnHandler(column, allowedType, isMonth, this);
        }
    }

    @Override
    protected void fillPanel(elrelin.FilterPanel panel) {
        String[] flags = Combo.currentFlags();
        // Walks the template's column ids in order, skipping ids with no selector in this model
        // and selectors rejected by acceptsColumn, so the panel shows only template columns this
        // model both has and allows.
        for (int j = 0; j < strategy.getTemplate().getColumnIds().length; j++) {
            elrelin.ColumnSelector factory = selectors.getByColumn(strategy.getTemplate().getColumnIds()[j]);
            // A non-null Combo.currentFlags() returns before adding anything and also skips
            // updateUI.
            if (flags != null) return;
            if (factory == null || !acceptsColumn(factory)) continue;
            factory.addTo(panel);
        }
        // Called once after all selectors are added rather than after each one.
        panel.updateUI();
    }

    /**
     * Returns the STRATEGY column's selector cast to BaseColumnHandler, or null when that column
     * is absent; a selector of another class makes the cast throw.
     */
    public BaseColumnHandler getPriceColumn() {
        return (BaseColumnHandler) getColumns().getByColumn(elrelin.ColumnRegistry.STRATEGY);
    }

    /**
     * Shorthand for newRowModelWith with no symbol, put/call or strike and ExpiryOption.DEFAULT.
     */
    public RowModel newRowModel(boolean cellIsComboMonth, jfix.SecurityType allowedType) {
        return newRowModelWith(cellIsComboMonth, allowedType, null, null, null, ExpiryOption.DEFAULT);
    }

    public RowModel newRowModelWith(boolean isComboMonth, jfix.SecurityType type, String symbol, String putCall, String strike, ExpiryOption expirationTime) {
        // The argument order changes here: ComboRowModel takes strike before putCall.
        return new ComboRowModel(
            this, type, isComboMonth, symbol, strike, putCall, expirationTime);
    }

    /**
     * Returns the text of the column's selector, or null when the model has no such column;
     * getText's result is cast to String.
     */
    private static String getColumnText(ComboTableModel tableModel, ColumnIdEnum column) {
        String[] flags = Combo.currentFlags();
        elrelin.ColumnSelector handler = tableModel.getColumns().getByColumn(column);
        if (flags != null) {
            return (String) (Object) handler;
        }
        if (handler == null) {
            return null;
        } else {
            return (String) handler.getText();
        }
    }

    public void notifySelectedColumns(feature.spread.options.OptionColumnListener observer, ComboSnapshot relatedSnapshot) {
        String[] flags = Combo.currentFlags();
        elrelin.ColumnModel myTicks = new elrelin.ColumnModel();
        elrelin.ColumnList ticks = null;

        // Only the snapshot strategy's template columns are considered. STRATEGY and DURATION are
        // skipped, and so are columns with exactly one selected index and inactive ones, so the
        // listener hears about columns with zero or several selections.
        for (int j = 0; j < relatedSnapshot.getStrategy().getTemplate().getColumnIds().length; ++j) {
            if (flags != null) {
                ticks = getColumns();
                break;
            }
            elrelin.ColumnSelector tickSelector = getColumns()
                .getByColumn(relatedSnapshot.getStrategy().getTemplate().getColumnIds()[j]);
            if (tickSelector == null) continue;
            ColumnIdEnum selectorId = tickSelector.getColumnId();

            if (selectorId == elrelin.ColumnRegistry.STRATEGY
                || selectorId == elrelin.ColumnRegistry.DURATION) continue;
            int[] selectedRows =
                tickSelector
                    .getList().getSelectedIndices();
            if (selectedRows.length == 1) continue;

            if (!tickSelector.isActive()) continue;
            // myTicks collects the chosen selectors and is also handed to each event as its column
            // model.
            myTicks.getColumns().add(tickSelector);
        }
        if (ticks == null) {
            ticks = myTicks.getColumns();
        }

        // Each collected selector must be a BaseColumnHandler, or the cast throws
        // ClassCastException.
        for (elrelin.ColumnSelector myTick : ticks) {

            BaseColumnHandler columnFactory = (BaseColumnHandler) myTick;
            observer.onColumnSelected(new feature.spread.options.ColumnSelectionEvent(myTicks, columnFactory,
                relatedSnapshot));
            if (flags != null) break;
        }
    }


    /**
     * Gives package classes access to the private getColumnText.
     */
    static String columnText(ComboTableModel target, ColumnIdEnum columnId) {
        return getColumnText(target, columnId);
    }

    /**
     * Static form of getStrategy for package classes.
     */
    static Strategy strategyOf(ComboTableModel model) {
        return model.strategy;
    }
}
