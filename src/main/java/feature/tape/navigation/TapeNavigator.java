package feature.tape.navigation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The time a time and sales tape is navigated to; 0 is the live view. Listeners hear each change.
 */
public class TapeNavigator implements Navigator {

    private final List<NavigationListener> listeners = new CopyOnWriteArrayList<NavigationListener>();
    private volatile long time;

    @Override
    public void addListener(NavigationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(NavigationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
        NavigationEvent event = new NavigationEvent(TapeNavigationEvent.EventType.VALUE_CHANGED, this);
        for (NavigationListener listener : listeners) {
            listener.onNavigationEvent(event);
        }
    }
}
