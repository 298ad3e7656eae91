package feature.company.fundamentals.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.text.JTextComponent;

/**
 * The ownership data model of a card without a description text: the listeners are told each time
 * the content was loaded again.
 */
class OwnershipChangeNotifier implements OwnershipDataModel {

    private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();

    void addListener(Runnable listener) {
        listeners.add(listener);
    }

    void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    @Override
    public void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    @Override
    public JTextComponent getDescriptionText() {
        return null;
    }
}
