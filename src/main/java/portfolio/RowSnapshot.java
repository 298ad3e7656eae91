package portfolio;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a table as they stood before a rebuild, with the session they were built in; kept
 * until the rebuild is over.
 */
class RowSnapshot {
    private final List<Object> rows;
    private Object session;

    RowSnapshot(List<Object> rows, Object session) {
        this.rows = new ArrayList<>(rows);
        this.session = session;
    }

    List<Object> getRows() {
        return rows;
    }

    Object getSession() {
        return session;
    }

    /** Releases the rows. */
    void destroy() {
        rows.clear();
        session = null;
    }
}
