package feature.optionseries;

import feature.optionseries.trader.OptionTrader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Instrument2;

import jfix.SecurityType;

import trader.configuration.data.TraderConfig;
import trader.option.OptionModel;

/**
 * The series data of an option series panel: the underlying, the key and the contracts of the
 * series shown, the filter they are shown by, and the overlay that tells when there is nothing to
 * show. Listeners hear of a new series, a reload and a broadcast of selected contracts.
 */
public class SeriesData {
    private final OptionTrader trader;
    private final OptionModel model;
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
    private final List<Instrument2> contracts = new ArrayList<Instrument2>();
    private OptionSeriesFilterSettings filter = new OptionSeriesFilterSettings();
    private Instrument2 underlying;
    private String seriesKey;
    private OverlayPanel overlay;
    private Instrument2 selected;
    private List<?> broadcast = Collections.emptyList();
    private boolean relayout;
    private final Map<String, OptionSeriesSingleExpiry> expiries = new HashMap<String, OptionSeriesSingleExpiry>();

    public SeriesData(OptionTrader trader, OptionModel model) {
        this.trader = trader;
        this.model = model;
    }

    public OptionModel getModel() {
        return model;
    }

    /** Shows the series: its underlying, key and contracts; the layout is due again. */
    public void setSeries(Instrument2 underlying, String seriesKey, List<Instrument2> list) {
        this.underlying = underlying;
        this.seriesKey = seriesKey;
        filter = filterFor(underlying);
        contracts.clear();
        expiries.clear();
        if (list != null) {
            contracts.addAll(list);
        }
        relayout = true;
        reload();
    }

    /**
     * The filter settings the config keeps for the underlying's symbol; new ones take the filter
     * stored over a reset of the view.
     */
    private OptionSeriesFilterSettings filterFor(Instrument2 instrument) {
        TraderConfig settings = trader.getSettings();
        if (!(settings instanceof OptionSeriesConfig) || instrument == null) {
            return filter;
        }
        OptionSeriesConfig config = (OptionSeriesConfig) settings;
        OptionSeriesFilterSettings kept = config.getFilterSettings(instrument.getSymbol());
        if (kept == null) {
            kept = new OptionSeriesFilterSettings();
            kept.setFilter(config.getStoredFilter());
            config.putFilterSettings(instrument.getSymbol(), kept);
        }
        return kept;
    }

    /**
     * Asks the server for the options of the underlying (or the future options of a future) and
     * shows them as the series once their definitions are in; an underlying without options shows
     * an empty series.
     */
    public void load(final Instrument2 underlying) {
        SecurityType type = underlying.getSecType() == SecurityType.FUTURE ? SecurityType.FUTURE_OPTION : SecurityType.OPTION;
        jclient.ClientApp.getInstance().getSecDefBatcher().request(new jfix.SecDefRequest(underlying.getSymbol(), type, "", 0), value -> {
            final List<Instrument2> options = new ArrayList<Instrument2>();
            for (elrelin.BatchDefinition definition : value.getDefinitions()) {
                options.add(jclient.ContractLookup.getInstance().fromDefinition(definition));
            }
            javax.swing.SwingUtilities.invokeLater(() -> setSeries(underlying, underlying.getSymbol() + " " + type.getCode(), options));
        });
    }

    public boolean hasSeries() {
        return seriesKey != null && !contracts.isEmpty();
    }

    public String getSeriesKey() {
        return seriesKey;
    }

    public Instrument2 getUnderlying() {
        return underlying;
    }

    public List<Instrument2> getContracts() {
        return Collections.unmodifiableList(contracts);
    }

    /** Whether the instrument is the underlying shown now. */
    public boolean isCurrent(Instrument2 instrument) {
        return underlying != null && instrument != null && underlying.equals(instrument);
    }

    /** The middle strike of the series; Double.MAX_VALUE when it has none. */
    public double getDefaultStrike() {
        List<Double> strikes = new ArrayList<Double>();
        for (Instrument2 contract : contracts) {
            strikes.add(contract.getStrike());
        }
        if (strikes.isEmpty()) {
            return Double.MAX_VALUE;
        }
        Collections.sort(strikes);
        return strikes.get(strikes.size() / 2);
    }

    public OptionSeriesFilterSettings getFilter() {
        return filter;
    }

    public void setFilter(OptionSeriesFilterSettings filter) {
        this.filter = filter == null ? new OptionSeriesFilterSettings() : filter;
        reload();
    }

    public boolean usesDefaultColors() {
        return trader.usesDefaultColors();
    }

    /** True once after the series changed: the panel lays itself out again. */
    public boolean needsRelayout() {
        boolean result = relayout;
        relayout = false;
        return result;
    }

    /** The expiry of the contract in the series, by its expiry and trading class; made on first use. */
    public OptionSeriesSingleExpiry getExpiry(Instrument2 contract) {
        String key = contract.getExpiry() + "|" + contract.getTradingClass();
        OptionSeriesSingleExpiry expiry = expiries.get(key);
        if (expiry == null) {
            expiry = new OptionSeriesSingleExpiry();
            expiry.setExpiry(contract.getExpiry());
            expiry.setTradingClass(contract.getTradingClass());
            expiry.setMultiplier(String.valueOf(contract.getMultiplier()));
            expiry.setExchange(contract.getExchange());
            Instrument2 underlying = contract.getUnderlying();
            if (underlying != null && underlying.getSecType() == SecurityType.FUT) {
                expiry.setFutUnderlyingContractMonth(SecurityType.getContractMonth(underlying.getExpiry()));
            }
            expiries.put(key, expiry);
        }
        return expiry;
    }

    /** Trading classes are named once the series holds more than one. */
    public boolean showsTradingClass() {
        Set<String> classes = new HashSet<String>();
        for (Instrument2 contract : contracts) {
            classes.add(contract.getTradingClass());
        }
        return classes.size() > 1;
    }

    /** Secondary labels show where two contracts of the series share expiry, strike and right. */
    public boolean showsSecondaryLabel() {
        Set<String> seen = new HashSet<String>();
        for (Instrument2 contract : contracts) {
            if (!seen.add(contract.getExpiry() + "|" + contract.getStrike() + "|" + contract.getRight())) {
                return true;
            }
        }
        return false;
    }

    public Instrument2 getSelected() {
        return selected;
    }

    public void select(Instrument2 contract) {
        selected = contract;
    }

    public void clearSelection() {
        selected = null;
    }

    /** Tells the listeners to show the series again, and the overlay whether there is one. */
    public void reload() {
        if (overlay != null) {
            overlay.refresh();
        }
        fire();
    }

    public void setOverlay(OverlayPanel overlay) {
        this.overlay = overlay;
    }

    /** The view the series is drawn in over the table. */
    public OverlayPanel getView() {
        return overlay;
    }

    /** Hands the selected contracts to the listeners, such as a window group. */
    public void broadcast(List<?> items) {
        broadcast = items == null ? Collections.emptyList() : new ArrayList<Object>(items);
        fire();
    }

    public List<?> getBroadcast() {
        return broadcast;
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    private void fire() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }

    public void dispose() {
        listeners.clear();
        contracts.clear();
        overlay = null;
        selected = null;
    }
}
