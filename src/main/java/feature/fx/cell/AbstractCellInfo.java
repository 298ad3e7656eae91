/*
 * Defines the instrument side of a cell. Subclasses supply the instrument, contract, symbol, two
 * price values with their formatters, and the state checks. The base keeps a set of
 * InstrumentInfoListener objects and calls update() on them whenever a subclass invokes
 * notifyListeners. A shared NONE instance stands in where no instrument is set, and isNotNull
 * tells it apart by identity. destroy() drops all listeners, so a destroyed info no longer reaches
 * them.
 */
package feature.fx.cell;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jfix.ConidExchangePair;

import trader.common.UniqueQuoteSet;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Base for a cell's instrument info. NONE is a NullCellInfo, and InstrumentInfoListener listeners are updated
 * through notifyListeners.
 */
public abstract class AbstractCellInfo implements AccountSearchListener {

    /**
     * A HashSet, so a listener added twice is held and notified once, in no fixed order. A
     * listener must not add or remove listeners from inside update(), because the set's iterator
     * fails fast.
     */
    private final Set<InstrumentInfoListener> listeners;
    public static final AbstractCellInfo NONE;

    public String getTitle() {
        return null;
    }

    public abstract KeepAlivePreference getKeepAlive();

    public abstract ConidExchangePair getContract();

    public abstract QuoteFormatter getFirstFormat();

    @Override
    public void destroy() {
        this.listeners.clear();
    }

    public abstract void applyOrder(UniqueQuoteSet order);

    public final boolean isNotNull() {
        return this != NONE;
    }

    public void addListener(InstrumentInfoListener aListener) {
        this.listeners.add(aListener);
    }

    public abstract String getSymbol();

    public abstract boolean isEnabled();

    public abstract boolean isLoaded();

    static {
        NONE = new NullCellInfo();
    }

    public AbstractCellInfo() {
        this.listeners = new HashSet<InstrumentInfoListener>();
    }

    public abstract boolean isVisible();

    protected void notifyListeners() {
        int[] flags = OrderCell.getFlags();
        Iterator<InstrumentInfoListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().update();
            // When OrderCell.getFlags() returns null, only the first listener is updated.
            if (flags == null) {
                break;
            }
        }
    }

    public abstract Instrument2 getData();

    public abstract String getExchange();

    public abstract PriceValue getFirstValue();

    public void removeListener(InstrumentInfoListener aListener) {
        this.listeners.remove(aListener);
    }

    public abstract PriceValue getSecondValue();

    public abstract boolean isEmpty();

    public abstract boolean isCompatible(int assetType);

    public abstract void setActive(boolean active);

    public abstract QuoteFormatter getSecondFormat();

    public abstract String getDescription();
}
