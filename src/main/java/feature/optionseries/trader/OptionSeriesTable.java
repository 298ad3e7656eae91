package feature.optionseries.trader;

import javax.swing.table.TableModel;

import trader.common.data.ContentValue;
import trader.option.gui.ContentTable;

/**
 * The table of the option series trader: the content table it replaces, with its content kept.
 */
public class OptionSeriesTable extends ContentTable {
    private final OptionSeriesTrader trader;

    public OptionSeriesTable(final OptionSeriesTrader trader, final TableModel model, final ContentValue content) {
        super(model, content);
        this.trader = trader;
    }

    public OptionSeriesTrader getTrader() {
        return trader;
    }
}
