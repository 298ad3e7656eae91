package feature.optionseries;

import feature.optionseries.trader.OptionTrader;

import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import jcolumn.Column;
import jcolumn.Layout;

import trader.configuration.data.TraderConfig;
import trader.option.data.ColumnSource;

/**
 * The columns of an option series table: the visible columns of the series layout, which the
 * trader's chain model shows as well.
 */
class SeriesColumnModel extends DefaultTableColumnModel implements ColumnSource {
    private final OptionTrader trader;

    SeriesColumnModel(OptionTrader trader) {
        this.trader = trader;
        resetColumns();
    }

    /** The layout of the series' columns: the series layout of an option series config. */
    Layout getLayout() {
        TraderConfig settings = trader.getSettings();
        return settings instanceof OptionSeriesConfig ? ((OptionSeriesConfig) settings).getSeriesLayout() : settings.getLayout();
    }

    /** Shows the layout's visible columns again, in the model and in this column model. */
    void resetColumns() {
        List<Column> visible = getLayout().getTickerColumns().visibleColumns();
        trader.getModel().setColumns(visible);
        removeColumns();
        for (int i = 0; i < visible.size(); i++) {
            TableColumn tableColumn = new TableColumn(i);
            tableColumn.setHeaderValue(visible.get(i).getHeaderText());
            tableColumn.setIdentifier(visible.get(i));
            addColumn(tableColumn);
        }
    }

    private void removeColumns() {
        while (getColumnCount() > 0) {
            removeColumn(getColumn(0));
        }
    }

    void dispose() {
        removeColumns();
    }
}
