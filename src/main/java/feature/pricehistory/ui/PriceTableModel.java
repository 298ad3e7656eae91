package feature.pricehistory.ui;

import feature.pricehistory.PriceBar;
import feature.pricehistory.columns.AbstractPriceHistoryColumn;
import feature.pricehistory.navigation.PriceHistoryNavigator;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.MessageSink;
import jtable.basic.TableColumns;

/**
 * The bars of the price history tape as table rows. Setting rows copies them into the model's own
 * list, so its rows stay a list.
 */
class PriceTableModel extends BranchFlags<PriceBar> {

    private final PriceHistoryNavigator navigator;
    private boolean largeVolumes;

    PriceTableModel(PriceHistoryNavigator navigator, TableColumns columns) {
        super(columns);
        this.navigator = navigator;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected MessageSink<PriceBar> createRows() {
        return new PriceRows();
    }

    @Override
    public void setRows(MessageSink<PriceBar> rows) {
        MessageSink<PriceBar> own = getRows();
        if (rows != own) {
            own.clear();
            for (PriceBar bar : rows) {
                own.add(bar);
            }
        }
        fireTableDataChanged();
    }

    void clear() {
        clearRows();
    }

    PriceHistoryNavigator getNavigator() {
        return navigator;
    }

    /** Whether most bars are large trades, so sizes are shown in a larger unit. */
    boolean isLargeVolumes() {
        return largeVolumes;
    }

    void setLargeVolumes(boolean largeVolumes) {
        this.largeVolumes = largeVolumes;
    }

    AbstractPriceHistoryColumn.DateColumn getDateColumn() {
        for (IColumn column : getColumns()) {
            if (column instanceof AbstractPriceHistoryColumn.DateColumn) {
                return (AbstractPriceHistoryColumn.DateColumn) column;
            }
        }
        return null;
    }
}
