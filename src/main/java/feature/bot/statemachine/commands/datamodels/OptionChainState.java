package feature.bot.statemachine.commands.datamodels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import elrelin.BatchDefinition;

import jalrorio.ChainFilter;

import trader.option.OptionChainHandler;

/**
 * The chain of an {@link OptionChainModel}: every definition it has, and the filter that picks
 * the ones it shows. Its listeners run after each change.
 */
class OptionChainState implements OptionChainHandler {
    final OptionChainModel owner;
    private final List<BatchDefinition> chain = new ArrayList<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private ChainFilter filter;

    OptionChainState(OptionChainModel owner) {
        this.owner = owner;
    }

    /** A new chain, shown whole until a filter is set. */
    void setChain(Collection<BatchDefinition> definitions) {
        synchronized (chain) {
            chain.clear();
            chain.addAll(definitions);
            filter = null;
        }
        fireChanged();
    }

    List<BatchDefinition> getChain() {
        synchronized (chain) {
            return new ArrayList<>(chain);
        }
    }

    void setFilter(ChainFilter filter) {
        synchronized (chain) {
            this.filter = filter;
        }
        fireChanged();
    }

    /** The definitions of the chain that the filter keeps, in the chain's order. */
    List<BatchDefinition> getShown() {
        List<BatchDefinition> shown = new ArrayList<>();
        synchronized (chain) {
            for (BatchDefinition definition : chain) {
                if (filter == null || filter.accepts(definition)) {
                    shown.add(definition);
                }
            }
        }
        return shown;
    }

    void addListener(Runnable listener) {
        listeners.add(listener);
    }

    void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    private void fireChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
