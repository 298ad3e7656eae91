package feature.company.fundamentals.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ownership content's change notices: the listeners are told each time the content was
 * loaded again.
 */
class OwnershipDataModel {

    private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();

    void addListener(Runnable listener) {
        listeners.add(listener);
    }

    void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
