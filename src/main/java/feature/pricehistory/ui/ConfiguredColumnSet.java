package feature.pricehistory.ui;

import feature.pricehistory.columns.AbstractPriceHistoryColumn;
import feature.pricehistory.columns.PriceHistoryColumnManager;
import feature.pricehistory.columns.PriceHistoryColumnSet;

import cybezo.settings.TimeSalesField;

/**
 * The columns of the panel's settings: each configured field that the table lacks is added.
 */
final class ConfiguredColumnSet implements PriceHistoryColumnSet {

    private final PriceHistoryPanel panel;

    ConfiguredColumnSet(PriceHistoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void applyTo(PriceHistoryColumnManager manager) {
        for (TimeSalesField field : PriceHistoryPanel.getContext(panel).getConfig().getFields()) {
            if (!has(manager, field)) {
                manager.append(field == TimeSalesField.TIME ? new AbstractPriceHistoryColumn.DateColumn()
                        : new AbstractPriceHistoryColumn.FieldColumn(field));
            }
        }
    }

    private static boolean has(PriceHistoryColumnManager manager, TimeSalesField field) {
        for (Object column : manager.getColumns()) {
            if (column instanceof AbstractPriceHistoryColumn && ((AbstractPriceHistoryColumn) column).getField() == field) {
                return true;
            }
        }
        return false;
    }
}
