package trader.common.data.table;

import jclient.SymbolRequest;

/**
 * Finds a quote row again by the request that the row shows.
 */
public class RowKey {
    private final SymbolRequest m_request;

    public RowKey(SymbolRequest request) {
        m_request = request;
    }

    /**
     * @return true when the row shows the request of this key
     */
    public boolean matches(QuoteRow row) {
        return row != null && m_request != null && m_request.equals(row.request());
    }
}
