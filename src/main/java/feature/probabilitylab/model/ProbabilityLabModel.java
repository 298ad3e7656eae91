package feature.probabilitylab.model;

import feature.probabilitylab.QuoteFilter;

import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

import optionmodel.Expiry;
import optionmodel.SmartExpiry;

import veldaren.wintab.ModelListener;

/**
 * The session of a lab's tab: the underlying it shows, the option chain of it and the model
 * bound to the chain. Its listeners (the tab) are told of each step as a ProbabilityLabEvent: a
 * contract that is not supported, a supported one whose chain is loaded and bound, an expiry whose
 * pricing is available.
 */
public class ProbabilityLabModel implements PositionViews, InstrumentModel {
    private final CopyOnWriteArrayList<ModelListener> listeners = new CopyOnWriteArrayList<ModelListener>();
    private Instrument2 instrument = Instrument2.EMPTY;
    private ExpiryChain chain = ExpiryChain.EMPTY;
    private ProbabilityModel model;
    private String exchange;

    public void addListener(ModelListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(ModelListener listener) {
        listeners.remove(listener);
    }

    private void fire(ProbabilityLabEvent$Type type) {
        ProbabilityLabEvent event = new ProbabilityLabEvent(this, type);
        for (ModelListener listener : listeners) {
            listener.onModelChanged(event);
        }
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public ExpiryChain getChain() {
        return chain;
    }

    /** The model bound to the chain; null before a supported contract is set. */
    public ProbabilityModel getModel() {
        return model;
    }

    public ProbabilityModel getPriceModel() {
        return model;
    }

    /** The selected expiry's date; null without one. */
    public Expiry getSelectedExpiry() {
        return model == null || model.getSelectedExpiry() == null ? null : model.getSelectedExpiry().getExpiry();
    }

    /** The selected expiry as yyyyMMdd; null without one. */
    public String getExpiryKey() {
        Expiry expiry = getSelectedExpiry();
        return expiry == null ? null : expiry.format("yyyyMMdd");
    }

    /**
     * Shows the contract: a supported one gets its chain loaded and a model bound to it; any other
     * leaves the session without a model.
     */
    public void setInstrument(Instrument2 contract) {
        if (contract == instrument) {
            return;
        }
        instrument = contract;
        chain = ExpiryChain.EMPTY;
        if (model != null) {
            model = null;
            fire(ProbabilityLabEvent$Type.MARKET_DATA_UNSUBSCRIBE);
        }
        if (!QuoteFilter.isSupported(contract)) {
            fire(ProbabilityLabEvent$Type.CONTRACT_SET__NOT_SUPPORTED);
            return;
        }
        fire(ProbabilityLabEvent$Type.CONTRACT_SET__SUPPORTED__PENDING_RELOAD);
        fire(ProbabilityLabEvent$Type.CONTRACT_SET__SUPPORTED__CHAIN_REQUEST);
        chain = ExpiryChain.load(contract);
        model = new ProbabilityModel(contract, chain);
        model.setExchange(exchange);
        fire(ProbabilityLabEvent$Type.INFO__CHAIN__BIND_AND_STOP_DATA_UPDASTES);
        fire(ProbabilityLabEvent$Type.INFO__MODEL_BIND);
        fire(ProbabilityLabEvent$Type.CONTRACT_SET__SUPPORTED);
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
        if (model != null) {
            model.setExchange(exchange);
        }
    }

    /** Selects the expiry: the model works out its distribution, and the tab shows it. */
    public void setExpiry(SmartExpiry expiry) {
        if (model == null) {
            return;
        }
        model.setSelectedExpiry(expiry);
        model.calculate();
        fire(ProbabilityLabEvent$Type.INFO__PRICING_AVAILABLE);
        fire(ProbabilityLabEvent$Type.MARKET_DATA_SUBSCRIBE);
    }

    /** Drops the listeners and the model. */
    public void destroy() {
        listeners.clear();
        model = null;
    }
}
