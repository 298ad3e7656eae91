package feature.pricehistory.ui;

import java.util.function.BooleanSupplier;

/**
 * Whether the table's actions apply now: only while the table holds rows.
 */
final class HasRowsCondition implements BooleanSupplier {

    private final PriceHistoryPanel panel;

    HasRowsCondition(PriceHistoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean getAsBoolean() {
        return PriceHistoryPanel.getTableModel(panel).getRowCount() > 0;
    }
}
