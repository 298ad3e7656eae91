package feature.probabilitylab.model;

import feature.probabilitylab.QuoteFilter;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;

import jfix.SecDefRequest;
import jfix.SecurityType;

import elrelin.BatchDefinition;

import optionmodel.Expiry;
import optionmodel.SmartExpiry;

import torlerel.GenericTick;
import torlerel.TagContext;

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
        SecurityType type = contract.getSecType() == SecurityType.FUTURE ? SecurityType.FUTURE_OPTION : SecurityType.OPTION;
        ClientApp.getInstance().getSecDefBatcher().request(new SecDefRequest(contract.getSymbol(), type, "", 0), value -> {
            for (BatchDefinition definition : value.getDefinitions()) {
                ContractLookup.getInstance().fromDefinition(definition);
            }
            SwingUtilities.invokeLater(() -> bind(contract));
        });
    }

    /** Binds the chain of the contract's options, once they are known, to a new model. */
    private void bind(Instrument2 contract) {
        if (contract != instrument) {
            return;
        }
        chain = ExpiryChain.load(contract);
        model = new ProbabilityModel(contract, chain);
        model.setExchange(exchange);
        model.calculate(); // tells why no distribution shows until an expiry is chosen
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
        final ProbabilityModel bound = model;
        bound.setSelectedExpiry(expiry);
        fire(ProbabilityLabEvent$Type.INFO__MODEL_BIND); // bound to its expiry: the tab shows its date
        calculate(bound);
        Instrument2 option = atTheMoney(bound);
        if (option != null) {
            // the expiry's implied volatility is that of its option nearest the price
            ClientApp.getInstance().getMarketDataFarm().requestTicks(option, volatilityTick(), (tick, value) -> SwingUtilities.invokeLater(() -> {
                if (bound == model && expiry == bound.getSelectedExpiry()) {
                    bound.setVolatility(value.doubleValue());
                    calculate(bound);
                }
            }));
        }
    }

    private void calculate(ProbabilityModel model) {
        model.calculate();
        fire(ProbabilityLabEvent$Type.INFO__PRICING_AVAILABLE);
        fire(ProbabilityLabEvent$Type.MARKET_DATA_SUBSCRIBE);
    }

    private static TagContext volatilityTick() {
        TagContext tags = new TagContext();
        tags.add(GenericTick.OPTION_MID_POINT_IV, ProbabilityLabModel.class);
        return tags;
    }

    /** The call of the selected expiry whose strike is nearest the underlying's price (else the middle strike). */
    private static Instrument2 atTheMoney(ProbabilityModel model) {
        double[] strikes = model.getChain().getStrikes(model.getSelectedExpiry());
        if (strikes.length == 0) {
            return null;
        }
        Double price = model.underlyingPrice();
        double strike = strikes[strikes.length / 2];
        for (double each : strikes) {
            if (price != null && Math.abs(each - price) < Math.abs(strike - price)) {
                strike = each;
            }
        }
        String date = model.getSelectedExpiry().getExpiry().format("yyyyMMdd");
        Instrument2 call = null;
        for (BatchDefinition definition : ContractLookup.getInstance().find(model.getInstrument().getSymbol(), ExpiryChain.OPTION_TYPES)) {
            if (definition.getStrike() == strike && String.valueOf(definition.getLastTradeDate()).startsWith(date)
                    && (call == null || jfix.OptionRight.fromCode(definition.getRightCode()) == jfix.OptionRight.CALL)) {
                call = ContractLookup.getInstance().fromDefinition(definition);
            }
        }
        return call;
    }

    /** Drops the listeners and the model. */
    public void destroy() {
        listeners.clear();
        model = null;
    }
}
