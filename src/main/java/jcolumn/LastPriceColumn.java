package jcolumn;

import jclient.OptionQuote;
import jclient.Position;

/**
 * The last traded price of the row's quote.
 */
public class LastPriceColumn extends TickerColumn {

    /** A column as the settings reader makes it, before it reads the column's fields. */
    private LastPriceColumn() {
        this(0, 0);
    }

    public LastPriceColumn(int id, int fieldCode) {
        super(id, fieldCode, ColumnDefaults.DEFAULT);
        setHeaderText(ji18n.Language.get("Last"));
    }

    @Override
    public Object getValue(Position position) {
        OptionQuote quote = getQuote(position);
        if (quote == null || !quote.isLastTradeValid()) {
            return null;
        }
        // by the contract's price rules, unless the column was given more decimals (the index arbitrage price's four)
        return getPrecisionLevel() > 2 ? formatValue(quote.getLastPrice()) : position.contractDetails().priceFormatter().formatPrice(quote.getLastPrice());
    }

    @Override
    public double positionSortValue(Position position, boolean ascending) {
        OptionQuote quote = getQuote(position);
        return quote == null || !quote.isLastTradeValid() ? 0d : quote.getLastPrice();
    }
}
