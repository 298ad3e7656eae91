package feature.probabilitylab;

import feature.probabilitylab.model.DetailModel;
import feature.probabilitylab.model.ModelEvent;

import java.util.concurrent.CopyOnWriteArrayList;

import veldaren.TextSource;
import veldaren.wintab.WinTabEventListener;

/**
 * What the probability lab's chart shows: the strategy detail selected in the lab. The chart's
 * title is the selected detail's title; a change of the lab's model redraws the chart, and a new
 * contract drops the selection.
 */
class ChartDataSource {
    private final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();
    private final WinTabEventListener eventListener = new ProbLabEventListener(this);
    private final TextSource titleProvider = new ProbLabTitleProvider(this);
    private volatile DetailModel selectedDetail;

    /** Registered with the lab's tab, it hands the model's events to this source. */
    WinTabEventListener getEventListener() {
        return eventListener;
    }

    /** The chart's title. */
    TextSource getTitleProvider() {
        return titleProvider;
    }

    void addChangeListener(Runnable listener) {
        listeners.addIfAbsent(listener);
    }

    void selectDetail(DetailModel detail) {
        selectedDetail = detail;
        fireChanged();
    }

    private void fireChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    static DetailModel getSelectedDetail(ChartDataSource source) {
        return source.selectedDetail;
    }

    static void handleEvent(ChartDataSource source, ModelEvent event) {
        if (event.isECChangeEvent()) {
            source.selectedDetail = null;
        }
        source.fireChanged();
    }
}
