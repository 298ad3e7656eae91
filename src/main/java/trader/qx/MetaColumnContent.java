package trader.qx;

import jclient.ArTickerEntry;

/**
 * One column of contracts of a quote matrix: its rows in order.
 */
public class MetaColumnContent {

    private ArTickerEntry m_tickers = new ArTickerEntry();

    public ArTickerEntry getTickers() {
        return m_tickers;
    }

    public void setTickers(ArTickerEntry tickers) {
        m_tickers = tickers;
    }
}
