package feature.pricehistory.ui;

import feature.pricehistory.PriceBar;

import jtable.basic.BranchFlags;
import jtable.basic.MessageSink;
import jtable.basic.TableColumns;

/**
 * The one row beside the price table: the tape's current snapshot, in the price table's columns.
 */
class SideTableModel extends BranchFlags<PriceBar> {

    private final PriceTableModel mainModel;

    SideTableModel(TableColumns columns, PriceTableModel mainModel) {
        super(columns);
        this.mainModel = mainModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected MessageSink<PriceBar> createRows() {
        return new PriceRows();
    }

    @SuppressWarnings("unchecked")
    @Override
    public PriceRows getRows() {
        return (PriceRows) super.getRows();
    }

    PriceTableModel getMainModel() {
        return mainModel;
    }

    void clear() {
        clearRows();
        fireTableDataChanged();
    }
}
