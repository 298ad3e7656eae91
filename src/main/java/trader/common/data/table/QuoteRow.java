package trader.common.data.table;

import jclient.BotRequest;
import jclient.RowBase;

/**
 * A row of a quote table: the market data that one request brings.
 */
public class QuoteRow extends RowBase {
    private final BotRequest m_request;

    /**
     * @param model the table model that holds the row
     * @param request the request whose data the row shows
     */
    public QuoteRow(Object model, BotRequest request) {
        super(model);
        m_request = request;
    }

    public BotRequest request() {
        return m_request;
    }
}
