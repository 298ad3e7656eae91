package feature.fx.cell;

import java.util.HashMap;
import java.util.Map;

/**
 * What the quote cells mark on an instrument: per view (a cell side), whether the instrument is
 * active there, and the condition that its owner watches (met or not).
 */
public class InstrumentStatus {

    private final Map<String, ViewStatus> views = new HashMap<String, ViewStatus>();
    private Condition condition;

    /** The status in one view; it is kept from the first time the view is asked for. */
    public synchronized ViewStatus forView(String view) {
        ViewStatus status = views.get(view);
        if (status == null) {
            status = new ViewStatus();
            views.put(view, status);
        }
        return status;
    }

    public synchronized boolean hasCondition() {
        return condition != null;
    }

    public synchronized Condition getCondition() {
        return condition;
    }

    /** Watches a condition on the instrument; null stops watching. */
    public synchronized void setCondition(Condition condition) {
        this.condition = condition;
    }

    public static class ViewStatus {
        private volatile boolean active;

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    /** A condition on the instrument, such as a price it is to reach. */
    public interface Condition {
        boolean isMet();
    }
}
