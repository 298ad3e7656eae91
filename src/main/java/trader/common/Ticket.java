package trader.common;

import jclient.record.RecordSource;

/**
 * The trading ticket of a book window. It is ready once it has a source of market data.
 */
public class Ticket {
    private volatile RecordSource<?> m_source;

    public void setSource(RecordSource<?> source) {
        m_source = source;
    }

    public RecordSource<?> getSource() {
        return m_source;
    }

    public boolean isReady() {
        return m_source != null;
    }
}
