package feature.oats.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the changes of the report list on: list changes to the list listeners, report changes to
 * the observers.
 */
public class ReportEventSource {

    private final List<ReportListListener> listeners = new CopyOnWriteArrayList<ReportListListener>();
    private final List<ReportObserver> observers = new CopyOnWriteArrayList<ReportObserver>();

    public void addListener(ReportListListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ReportListListener listener) {
        listeners.remove(listener);
    }

    public void addObserver(ReportObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(ReportObserver observer) {
        observers.remove(observer);
    }

    void fireAdded(OatsReport report) {
        for (ReportListListener listener : listeners) {
            listener.reportAdded(report);
        }
    }

    void fireRemoved(int position, OatsReport report) {
        for (ReportListListener listener : listeners) {
            listener.reportRemoved(position, report);
        }
    }

    void fireChanged(OatsReport report) {
        for (ReportObserver observer : observers) {
            observer.reportChanged(report);
        }
    }
}
