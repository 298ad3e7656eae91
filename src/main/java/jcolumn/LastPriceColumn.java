package jcolumn;

import jclient.OptionQuote;
import jclient.Position;

/**
 * The last traded price of the row's quote.
 */
public class LastPriceColumn extends TickerColumn {

    public LastPriceColumn(int id, int fieldCode) {
        super(id, fieldCode, ColumnDefaults.DEFAULT);
    }

    @Override
    public Object getValue(Position position) {
        OptionQuote quote = getQuote(position);
        if (quote == null || !quote.isLastTradeValid()) {
            return null;
        }
        return formatValue(quote.getLastPrice());
    }

    @Override
    public double positionSortValue(Position position, boolean ascending) {
        OptionQuote quote = getQuote(position);
        return quote == null || !quote.isLastTradeValid() ? 0d : quote.getLastPrice();
    }
}
