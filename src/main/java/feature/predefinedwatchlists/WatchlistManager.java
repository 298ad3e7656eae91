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
     * under that label; a label the store lacks (FxContent's FXTRADER list) is asked of the server
     * as a contract list, and one the server has none of is an error.
     */
    public void request(final elrelin.LabelledDefinition request) {
        if (store.findByKey(request.getLabel()) == PredefinedWatchlist.EMPTY) {
            requestList(request);
            return;
        }
        load(request.getLabel(), list -> request.process(new elrelin.CachedValue(request.getLabel(), list)));
    }

    /** The tag of a security definition request (35=c) that names the contract list it asks for. */
    public static final int LIST_LABEL_TAG = 6560;

    /** Asks the server for the contracts of the list of the request's label: their definitions, as one list. */
    private static void requestList(final elrelin.LabelledDefinition request) {
        final String label = request.getLabel();
        jfix.SecDefRequest message = new jfix.SecDefRequest(label, null, null, 0) {
            @Override
            public void encode(StringBuffer sb) {
                super.encode(sb);
                jfix.FixWriter.appendTag(sb, LIST_LABEL_TAG, label);
            }
        };
        jclient.ClientApp.getInstance().contractRequests().request(message, value -> {
            if (value.getDefinitions().isEmpty()) {
                request.onFailure("no contract list labelled " + label);
            } else {
                request.process(value);
            }
        });
    }

    /** Writes the predefined watchlists of the store, for the diagnostics. */
    public void dump(twslaunch.jutils.MessageWriter writer) {
        writer.writeLine("Predefined watchlists: " + store.getWatchlists().size());
        for (feature.watchlist.ContentItem item : store.getWatchlists()) {
            writer.writeLine("  " + item);
        }
    }
}
