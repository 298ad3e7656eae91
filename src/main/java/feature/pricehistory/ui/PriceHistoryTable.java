package feature.pricehistory.ui;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jtable.basic.ActiveTable;
import jtable.basic.TableColumns;

/**
 * A table of the price history panel over the given model and column model; the settings tell
 * whether it takes input.
 */
class PriceHistoryTable extends ActiveTable {

    private final TableColumns settings;

    PriceHistoryTable(TableModel model, TableColumnModel columnModel, TableColumns settings) {
        super(model, columnModel);
        this.settings = settings;
        setAutoCreateColumnsFromModel(false);
        setEnabled(settings == null || settings.isEnabled());
    }

    TableColumns getSettings() {
        return settings;
    }
}
