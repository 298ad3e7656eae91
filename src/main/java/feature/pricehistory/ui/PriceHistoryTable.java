package feature.pricehistory.ui;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jtable.basic.ActiveTable;
import jtable.basic.TableModel2;

/**
 * A table of the price history panel over the given model and column model; the settings tell
 * whether it takes input.
 */
class PriceHistoryTable extends ActiveTable {

    private final TableModel2 settings;

    PriceHistoryTable(TableModel model, TableColumnModel columnModel, TableModel2 settings) {
        super(model, columnModel);
        this.settings = settings;
        setAutoCreateColumnsFromModel(false);
        setEnabled(settings == null || settings.isEnabled());
    }

    TableModel2 getSettings() {
        return settings;
    }
}
