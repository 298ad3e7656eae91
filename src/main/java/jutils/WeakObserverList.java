package jutils;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class extends the regular observer list with functionality which allows to add weak references
 * as observers. The list will automatically clean up any released weak observer references when notifying all the registered observers about the changes.
 */
class WeakObserverList<TObservable> extends Observable2<TObservable>
{
    private volatile Collection<WeakObserverRef<TObservable>> observers;
    
    /**
     * Adds an observer to the list of observers to be notified
     */
    @Override
    public void addObserver(Observer2<TObservable> observer)
    {
        // Only WeakObserverRef instances are kept in the local collection, and they are still
        // registered with the superclass too.
        if(observer instanceof WeakObserverRef) {
            // The collection is created on the first weak observer only; while none has been added
            // it stays null, which purgeCleared treats as nothing to do.
            if(observers == null) {
                synchronized (this) {
                    if(observers == null) {
                        observers = new OrderedSet<>();
                    }
                }
            }
            synchronized (this) {
                observers.add((WeakObserverRef<TObservable>) observer);
            }
        }
        super.addObserver(observer);
    }
    
    @Override
    public void onChanged()
    {
        super.onChanged();
        // Purging runs after every notification and only touches this class's own collection.
        purgeCleared();
    }
    
    /**
     * This method checks through the weak observer references and removes any that have been cleared.
     */
    private void purgeCleared()
    {
        if(observers == null) {
            return;
        }
        synchronized (this) {
            for(Iterator<WeakObserverRef<TObservable>> iter = observers.iterator(); iter.hasNext();) {
                // A null referent means the observer has been garbage-collected.
                if(iter.next().get() == null) {
                    iter.remove();
                }
            }
        }
    }

    /*!*** PRIVATE ***!*/
    
    /**
     * Constructor
     */
    private WeakObserverList()
    {
    }   
}
