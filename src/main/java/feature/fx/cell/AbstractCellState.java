/*
 * Holds the state text of a cell: subclasses supply getText() and setActive, and call
 * notifyListeners(refreshState) to pass the flag on to every registered StateTextListener; NONE is
 * a shared NullCellState and destroy() drops all listeners.
 */
package feature.fx.cell;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import twslaunch.trader.common.AccountSearchListener;

public abstract class AbstractCellState implements AccountSearchListener {

    public static final AbstractCellState NONE;
    /**
     * A CopyOnWriteArrayList, so listeners are called in insertion order, a listener added twice
     * is called twice, and textChanged may add or remove listeners while notification runs.
     */
    private final List<StateTextListener> listeners;

    @Override
    public void destroy() {
        this.listeners.clear();
    }

    public void addListener(StateTextListener anActionListener) {
        this.listeners.add(anActionListener);
    }

    public abstract String getText();

    protected void notifyListeners(boolean refreshState) {
        int[] flags = OrderCell.getFlags();
        Iterator<StateTextListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().textChanged(refreshState);
            if (flags == null) {
                break;
            }
        }
    }

    public abstract void setActive(boolean active);

    public void removeListener(StateTextListener anActionListener) {
        this.listeners.remove(anActionListener);
    }

    static {
        NONE = new NullCellState();
    }

    public AbstractCellState() {
        this.listeners = new CopyOnWriteArrayList<StateTextListener>();
    }
}
