package feature.pricehistory;

import feature.pricehistory.columns.AbstractPriceHistoryColumn;
import feature.pricehistory.columns.PriceHistoryColumnManager;
import feature.pricehistory.navigation.PriceHistoryNavigator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import jclient.Instrument2;

import cybezo.settings.TimeSalesConfig;

import jmarketrules.MarketRules;

import belvalio.AbstractContent;

import jtable.basic.TableColumns;

import veldaren.wintab.TabListener;
import veldaren.wintab.WintabEvent;

/**
 * What a price history window shares with its panel: the navigator of its tape, the table's
 * columns and settings, the contract it shows and the events of the tab it sits in.
 */
public class PriceHistoryContext {

    private final PriceHistoryNavigator navigator;
    private final PriceHistoryColumnManager columnManager = new PriceHistoryColumnManager();
    private final TimeSalesConfig config;
    private final Subscription subscription = new Subscription();
    private final TabEvents tabEvents = new TabEvents();
    private final Supplier<AbstractContent> contentFactory;
    private AbstractContent content;

    public PriceHistoryContext(PriceHistoryNavigator navigator, TimeSalesConfig config, Supplier<AbstractContent> contentFactory) {
        this.navigator = navigator;
        this.config = config;
        this.contentFactory = contentFactory;
        columnManager.getColumns().add(new AbstractPriceHistoryColumn.DateColumn());
        for (cybezo.settings.TimeSalesField field : config.getFields()) {
            if (field != cybezo.settings.TimeSalesField.TIME) {
                columnManager.getColumns().add(new AbstractPriceHistoryColumn.FieldColumn(field));
            }
        }
    }

    public PriceHistoryNavigator getNavigator() {
        return navigator;
    }

    public PriceHistoryColumnManager getColumnManager() {
        return columnManager;
    }

    /** The table's settings: whether it is enabled, whether it takes a single entry. */
    public TableColumns getTableSettings() {
        return columnManager.getColumns();
    }

    public TimeSalesConfig getConfig() {
        return config;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public TabEvents getTabEvents() {
        return tabEvents;
    }

    /** The content the tape's rows open in, made on the first call. */
    public synchronized AbstractContent getOrMakeContent() {
        if (content == null && contentFactory != null) {
            content = contentFactory.get();
        }
        return content;
    }

    /** The contract the navigator's tape shows and the state of its data. */
    public class Subscription {

        public Instrument2 getInstrument() {
            return navigator.getContract();
        }

        public MarketRules getMarketRules() {
            return navigator.getMinTickRule();
        }

        public HistoryState getHistoryState() {
            return new HistoryState();
        }
    }

    /** Whether history bars of the contract have come. */
    public class HistoryState {

        public boolean isAvailable() {
            Instrument2 instrument = navigator.getContract();
            List<PriceBar> bars = Instrument2.isNull(instrument) ? null : navigator.getBarsFor(instrument);
            return bars != null && !bars.isEmpty();
        }
    }

    /** The listeners of the window's tab; fire hands each event to all of them. */
    public static class TabEvents {

        private final List<TabListener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(TabListener listener) {
            listeners.add(listener);
        }

        public void removeListener(TabListener listener) {
            listeners.remove(listener);
        }

        public void fire(WintabEvent event) {
            for (TabListener listener : listeners) {
                listener.onEvent(event);
            }
        }
    }
}
