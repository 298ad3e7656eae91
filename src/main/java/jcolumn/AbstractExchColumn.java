package jcolumn;

import jclient.ClientApp;
import jclient.Position;

/**
 * A column showing the exchange a quote side comes from, as the exchange's number in the quote.
 */
public abstract class AbstractExchColumn extends TickerColumn {

    public AbstractExchColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }

    /** Configures the column for the layout; subclasses then set their titles. */
    public void populate(ClientApp app, Layout layout, int field) {
        configure(app, layout, field);
    }

    @Override
    public void configure(ClientApp app, Layout layout, int id) {
        super.configure(app, layout, id);
    }

    /** The exchange number of the row's quote side; 0 when there is none. */
    protected abstract int askExchangeValue(Position position);

    @Override
    public Object getValue(Position position) {
        int value = isQuotable(position) ? askExchangeValue(position) : 0;
        return value == 0 ? null : Integer.valueOf(value);
    }
}
