package trader.common;

import java.util.Observable;
import java.util.Observer;

/**
 * Tells its observers that the state of its owner changed.
 */
public class ChangeNotifier extends Observable {

    public void removeObserver(Observer observer) {
        deleteObserver(observer);
    }

    /** Tells every observer of a change, as fireChange does: the owner's setters call it. */
    @Override
    public void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }

    /** Tells every observer of a change. */
    public void fireChange() {
        setChanged();
        notifyObservers();
    }
}
