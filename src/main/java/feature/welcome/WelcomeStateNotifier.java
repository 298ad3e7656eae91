package feature.welcome;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tells its listeners that the welcome's state changed, as when the opening of a workspace begins.
 */
public final class WelcomeStateNotifier {
    private static final WelcomeStateNotifier INSTANCE = new WelcomeStateNotifier();

    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    private WelcomeStateNotifier() {
    }

    public static WelcomeStateNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    public void fireChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }
}
