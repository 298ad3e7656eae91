package feature.company.fundamentals.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.company.fundamentals.logic.AnalystRatingsModelEvent;

/**
 * The model of the analyst ratings of the company as its card shows it: the summary text that arrived, and the listeners told of
 * each event (data changed, resize requested).
 */
class AnalystRatingsModel {

    /** Told of each event of the model. */
    interface Listener {
        void onEvent(AnalystRatingsModelEvent event);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private String text;

    void addListener(Listener listener) {
        listeners.add(listener);
    }

    void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    boolean hasData() {
        return text != null;
    }

    String getText() {
        return text;
    }

    void setText(String text) {
        this.text = text;
        fireEvent(AnalystRatingsModelEvent.Type.DATA_CHANGED);
    }

    void fireEvent(AnalystRatingsModelEvent.Type type) {
        AnalystRatingsModelEvent event = new AnalystRatingsModelEvent(type);
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
