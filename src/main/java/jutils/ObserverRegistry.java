/*
 * Observable that keeps each added observer under a key, so it can be looked up or removed by that
 * key; deleteObservers clears the keys along with the observers.
 */
package jutils;

import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

public class ObserverRegistry extends Observable {
    /**
     * A Hashtable, so null keys or observers are rejected with an exception.
     */
    private Hashtable<Object, Observer> observers = new Hashtable<>();

    @Override
    public void deleteObservers() {
        super.deleteObservers();
        this.observers.clear();
    }

    public Observer getObserver(Object obj) {
        return this.observers.get(obj);
    }

    public void registerObserver(Object key, Observer observer) {
        this.observers.put(key, observer);
        addObserver(observer);
    }

    /**
     * With launch args set, a known key's observer is detached and its key removed, while an
     * unknown key changes nothing; with null args the call has no effect.
     */
    public void unregisterObserver(Object key) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        Observer observer = getObserver(key);
        if (launchArgs != null) {
            if (observer == null) {
                return;
            }
            super.deleteObserver(observer);
            this.observers.remove(key);
        }
    }
}
