package trader.common;

import jclient.record.RecordSource;
import jcolumn.Layout;

/**
 * The trading ticket of a book window. It is ready once it has a source of market data.
 */
public class Ticket {
    private static final java.util.concurrent.atomic.AtomicLong s_lastId = new java.util.concurrent.atomic.AtomicLong();

    /** The ticket's number, unique while the program runs: the key of the window it trades for. */
    private final long m_id = s_lastId.incrementAndGet();
    private volatile RecordSource<?> m_source;

    public long getId() {
        return m_id;
    }

    public void setSource(RecordSource<?> source) {
        m_source = source;
    }

    public RecordSource<?> getSource() {
        return m_source;
    }

    public boolean isReady() {
        return m_source != null;
    }

    /** The column layout the ticket's book opens with; null for the book's own. */
    private volatile Layout m_layout;

    public Layout getLayout() {
        return m_layout;
    }

    public void setLayout(Layout layout) {
        m_layout = layout;
    }
}
