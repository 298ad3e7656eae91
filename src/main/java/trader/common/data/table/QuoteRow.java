package trader.common.data.table;

import jclient.SymbolRequest;
import jclient.RowBase;

/**
 * A row of a quote table: the market data that one request brings.
 */
public class QuoteRow extends RowBase {
    private final SymbolRequest m_request;

    /**
     * @param model the table model that holds the row
     * @param request the request whose data the row shows
     */
    public QuoteRow(Object model, SymbolRequest request) {
        super(model);
        m_request = request;
    }

    public SymbolRequest request() {
        return m_request;
    }
}
