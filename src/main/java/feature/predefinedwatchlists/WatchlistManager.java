package feature.predefinedwatchlists;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import jfix.SecurityType;

import scanner.Contract;

/**
 * Loads the contracts of a predefined watchlist, found by its scan code in the default store, as
 * the definitions that windows fill their rows from.
 */
public class WatchlistManager {
    private static final WatchlistManager INSTANCE = new WatchlistManager(PredefinedWatchlistStore.DEFAULT);

    private final PredefinedWatchlistStore store;

    WatchlistManager(PredefinedWatchlistStore store) {
        this.store = store;
    }

    public static WatchlistManager instance() {
        return INSTANCE;
    }

    /**
     * Hands the listener one definition a contract of the watchlist, in rank order. An unknown
     * scan code gives an empty list.
     */
    public void load(String scanCode, WatchlistListener listener) {
        PredefinedWatchlist watchlist = store.findByKey(scanCode);
        DefinitionList list = new DefinitionList();
        for (Contract contract : watchlist.getContracts()) {
            list.add(toDefinition(contract));
        }
        listener.onLoaded(list);
    }

    private static BatchDefinition toDefinition(Contract contract) {
        BatchDefinition definition = new BatchDefinition();
        definition.setConid(contract.conid());
        definition.setSymbol(contract.getSymbol());
        definition.setLocalSymbol(contract.getLocalSymbol());
        definition.setSecurityType(SecurityType.fromCode(contract.getSecType()));
        definition.setExchange(contract.getExchange());
        definition.setCurrency(contract.getCurrency());
        return definition;
    }

    /**
     * Hands the request the contracts of the watchlist whose scan code is its label, as one list
     * under that label; an unknown label is an error (G17, FxContent's FXTRADER list).
     */
    public void request(final elrelin.LabelledDefinition request) {
        if (store.findByKey(request.getLabel()) == PredefinedWatchlist.EMPTY) {
            request.onFailure("no contract list labelled " + request.getLabel());
            return;
        }
        load(request.getLabel(), list -> request.process(new elrelin.CachedValue(request.getLabel(), list)));
    }

    /** Writes the predefined watchlists of the store, for the diagnostics. */
    public void dump(twslaunch.jutils.MessageWriter writer) {
        writer.writeLine("Predefined watchlists: " + store.getWatchlists().size());
        for (feature.watchlist.ContentItem item : store.getWatchlists()) {
            writer.writeLine("  " + item);
        }
    }
}
