package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.model.OptionCalculator;
import com.ib.nia.service.ServiceSubscriber;
import com.ib.nia.service.Subscription;

import brokerage.AppContext;

import norrivio.attribs.Volatility;

import java.util.concurrent.atomic.AtomicBoolean;

import jccp.MarketDataType;

import jclient.OptionQuote;
import jclient.record.KeepAlivePreference;

import jfix.SecurityType;

import jutils.Log;

import nia.PricingRules;

/**
 * BaseMarketPrice implementation for an option, backed by an option calculator.
 */
public abstract class AbstractOptionModel extends BaseMarketPrice {

    protected static final double defaultVolatility = 0.16;

    /**
     * Set once the model inputs have been loaded; cleared when calculator updates stop.
     */
    private final AtomicBoolean updateStarted = new AtomicBoolean(false);

    /**
     * Set by {@link #subscribe()} and cleared by {@link #unsubscribe()}.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Calculator used for model computations, null until it is set.
     */
    private volatile OptionCalculator calculator;

    /**
     * Subscriber for calculator reference.
     */
    private volatile Subscription calculatorSubscription;

    /**
     * Holder handed to the parameter subscriber.
     */
    private volatile ColorDot calculatorHolder;

    /**
     * Subscription for calculator parameter updates.
     */
    private volatile Subscription paramSubscription;

    /**
     * Subscription for model implied volatility updates.
     */
    private volatile Subscription ivSubscription;

    protected OptionCalculator getCalculator() {
        return calculator;
    }

    protected AtomicBoolean getUpdateStarted() {
        return updateStarted;
    }

    public void setCalculator(OptionCalculator for_calculator) {
        calculator = for_calculator;
    }

    public AbstractOptionModel(SymbolSnapshot underline, MarketDataType market_type) {
        super(underline, market_type);
    }

    protected abstract EquityOptionModel.CalculationMode getCalculationMode();

    /**
     * Create subscriber to model update.
     *
     * @param for_dot
     *   Holder passed to the subscriber.
     * @return Subscriber wired for processing of calculation events.
     */
    protected abstract ServiceSubscriber createSubscriber(ColorDot for_dot);

    /**
     * @return true if calculator exists.
     */
    public boolean hasCalculator() {
        boolean has_calculator = calculator != null;
        return has_calculator;
    }

    /**
     * Starts model updates on the first call and requests a calculator when none is set.
     */
    @Override
    public void subscribe() {
        super.subscribe();
        synchronized (this) {
            // Only the first call after an unsubscribe wins this swap, so repeated subscribe calls
            // never restart the subscriptions; they only re-run the calculator check below.
            boolean start_update = started.compareAndSet(false, true);
            if (start_update){
                startModelUpdates();
            }
            boolean should_compute_calculator = !hasCalculator();
            if (should_compute_calculator){
                // The calculator request is made only by the starting call. If a starting call
                // finds a calculator subscription already present while no calculator is set, it
                // logs an error instead of opening a second one.
                if (null == calculatorSubscription && start_update){
                    ContractID contract_id = new ContractID(getQuantity());
                    ChainDataHandler handler = new ChainDataHandler(this, contract_id);
                    // Kept so stopCalculatorUpdates can stop it.
                    calculatorSubscription = AppContext.get().getNia().service().subscribe(handler);
                } else if (start_update){
                    Log.error("Calculator subscriber defined while calculator is null and startUpdate=true");
                }
            }
        }
    }

    private void startModelUpdates() {
        // A held holder is reused; otherwise a fresh one is made for this start.
        ColorDot holder = this.calculatorHolder != null? this.calculatorHolder: (this.calculatorHolder = new ColorDot(this, true));
        holder.setPending(false);
        LogWriter.Debug(SymbolSnapshot.class, "start model calculator update", getQuantity());
        // Subscriptions are created once and merely restarted on later calls.
        // stopCalculatorUpdates nulls them, so the next start creates new ones.
        if (null == paramSubscription){
            paramSubscription = AppContext.get().getNia().service().subscribe(createSubscriber(holder));
        }
        paramSubscription.start();
        if (null == ivSubscription){
            ModelUpdateHandler model_handler = new ModelUpdateHandler(this, new ContractID(getQuantity()));
            ivSubscription = AppContext.get().getNia().service().subscribe(model_handler);
        }
        ivSubscription.start();
        if (!updateStarted.get()){
            // Checked under the holder's lock because the same holder is handed to the parameter
            // subscriber, which may change its pending state concurrently.
            synchronized (holder) {
                if (holder.isPending() && !getModel().hasListener(getMarketDataType(), getCalculationMode())){
                    LogWriter.Warn(SymbolSnapshot.class,
                        "Listener must be added for direct calc", getQuantity());
                }
            }
        }
    }

    /**
     * Passes the given inputs to the calculator. For the futures option security type and for forward priced
     * related contracts the dividends are cleared and the carry rate follows the last value.
     *
     * @param calc
     *   Calculator that needs updating of its parameters.
     * @param dividend_series
     *   Dividends of the underline, may be null.
     */
    protected void updateModelInputs(OptionCalculator calc, DividendSeries dividend_series, double underline_price, double net_ask,
                                     double net_bid, double liquid_ask) {
        // Futures options take the is_us_options path. Options whose related contract is forward
        // priced take the is_eu path.
        boolean is_us_options = SecurityType.FUTURES_OPTION.equals(getCurrentData().getSecurityType());
        boolean is_eu = false;
        if(getCurrentData().getContractInfo().hasRelatedContract()){
            ContractID cid = new ContractID(getCurrentData().getRelatedConid());
            // When the contract cache is not ready, this logs a warning and falls back to
            // PricingRules on the current data instead of failing.
            boolean contracts_data_available = AppContext.get().getContractCache().isReady(cid);
            if (contracts_data_available){
                is_eu = AppContext.get().getContractCache().isForwardPriced(cid);
            } else {
                Log.warn("NIA Warn! Related contract request is not ready! " + cid);
                is_eu = PricingRules.isForwardPriced(getCurrentData());
            }
        }
        applyModelInputs(calc, dividend_series, underline_price, net_ask, net_bid, liquid_ask, is_us_options, is_eu);
    }

    private void applyModelInputs(OptionCalculator calc, DividendSeries dividend_series, double underline_price, double net_ask, double net_bid, double liquid_ask, boolean is_us_options, boolean is_eu) {
        // The net_bid argument always sets years to expiry, whatever the security type.
        calc.setYearsToExpiry(net_bid);
        // Order matters. Non-futures options first take dividends and carry from the arguments. A
        // valid liquid_ask then overrides carry and zeroes dividends for futures or forward-priced
        // options. The last step zeroes everything for futures options whose calculator ignores
        // carry. An invalid number leaves the calculator's previous value in place.
        if (!is_us_options){
            if (null != dividend_series){
                calc.setDividends(dividend_series);
            }
            if (isValidNumber(underline_price)) {
                calc.setDividendAmount(underline_price);
            }
            if (isValidNumber(net_ask)){
                calc.setCarryRate(net_ask);
            }
        }
        if (isValidNumber(liquid_ask)) {
            calc.setInterestRate(liquid_ask);
            if (is_us_options || is_eu){
                calc.setCarryRate(liquid_ask);
                calc.setDividendAmount(0);
                calc.setDividends(DividendSeries.EMPTY);
            }
        }
        if (!is_us_options || !calc.ignoresCarry()){
            return;
        }
        calc.setInterestRate(0);
        calc.setCarryRate(0);
        calc.setDividendAmount(0);
        calc.setDividends(DividendSeries.EMPTY);
    }

    /**
     * Stops all subscriptions and clears the update flag.
     */
    protected synchronized void stopCalculatorUpdates() {
        // The holder is dropped together with the parameter subscription because it was handed to
        // that subscriber.
        if (null != paramSubscription){
            LogWriter.Debug(SymbolSnapshot.class, "stop model calculator param update", getQuantity());
            paramSubscription.stop();
            paramSubscription = null;
            calculatorHolder = null;
        }
        if (null != ivSubscription){
            LogWriter.Debug(SymbolSnapshot.class, "stop model calculator model iv update", getQuantity());
            ivSubscription.stop();
            ivSubscription = null;
        }
        if (null != calculatorSubscription){
            calculatorSubscription.stop();
            calculatorSubscription = null;
        }
        // Clearing this makes AutoOptionModel reload inputs on its next notification and makes
        // applyAndRestore restart updates.
        updateStarted.set(false);
    }


    /**
     * Unsubscribes and releases the calculator.
     */
    @Override
    public synchronized void destroy() {
        // Subscriptions are stopped before the calculator is dropped. Afterwards hasCalculator is
        // false and the calculation methods return Double.MAX_VALUE.
        unsubscribe();
        calculator = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unsubscribe() {
        super.unsubscribe();
        stopCalculatorUpdates();
        // Cleared after the subscriptions stop, so the next subscribe starts updates again.
        started.set(false);
    }

    @Override
    public String toString() {
        // The volatile field is read once so the whole string uses one value.
        OptionCalculator calc = calculator;
        StringBuilder s = new StringBuilder();
        s.append("Active:").append(started).append(" ");
        s.append(super.toString()).append(" ");
        s.append(getMarketDataType()).append("/").append(getCalculationMode().name()).append("; ");
        s.append("calculator: ").append(calc);
        return s.toString();
    }

    /**
     * @return implied volatility for the given price, or Double.MAX_VALUE.
     */
    public double getImpliedVolatility(double option_model_price, ContractSpec strike) {
        // Passes Double.MAX_VALUE as the volatility limit.
        double implied_volatility = calculateImpliedVolatility(option_model_price, strike, Double.MAX_VALUE);
        return implied_volatility;
    }

    /**
     * Finds volatility for a cost specified under the parameter.
     * @param option_model_price
     *         A cost that yields volatility.
     * @param strike
     *         Contract attributes used for the calculation.
     * @param maximum_volatility
     *         Volatility limit handed to the calculation.
     * @return implied volatility for presented cost as double value, or Double.MAX_VALUE when there is no calculator.
     */
    protected double calculateImpliedVolatility(double option_model_price, ContractSpec strike, double maximum_volatility) {
        // Double.MAX_VALUE is the "no value" marker used throughout these models.
        if (!hasCalculator()){
            return Double.MAX_VALUE;
        }
        Volatility v = new Volatility();
        // Preset to the marker so the caller gets Double.MAX_VALUE if the updater never sets a
        // value.
        v.setValue(Double.MAX_VALUE);
        VolatilityUpdater updater = new VolatilityUpdater(this, option_model_price, strike, maximum_volatility, v);
        applyAndRestore(updater);
        return v.getValue();
    }

    /**
     * Executor that blocks a calculator to perform atomic calculation.
     * @param updater
     *   Changes that should be applied to calculator and then restored back into original state.
     */
    protected void applyAndRestore(VolatilityCalculator updater) {
        OptionCalculator calc;
        synchronized (this) {
            calc = calculator;
            if (calc == null) {
                return;
            }
            boolean is_on_update = updateStarted.get();
            if (!is_on_update){
                startModelUpdates();
            }
        }
        // Holding the calculator's lock keeps other calculations and input loading from seeing the
        // temporary inputs the updater applies.
        synchronized (calc){
            // Only these four inputs are saved and restored. Anything else the updater sets stays
            // on the calculator.
            double old_volatility = calc.getVolatility();
            double old_price = calc.getUnderlyingPrice();
            double old_bid = calc.getYearsToExpiry();
            double old_time = calc.getOptionPrice();
            updater.apply(calc);
            calc.setVolatility(old_volatility);
            // The underlying price is restored with the calculator's current price time.
            calc.setUnderlyingPrice(old_price, calc.getUnderlyingPriceTime());
            calc.setOptionPrice(old_time);
            calc.setYearsToExpiry(old_bid);
        }

    }

    /**
     * @return the contract with its option price as its record holds it for the preference: the
     *   mid of bid and ask when both are valid, else the last price; Double.MAX_VALUE without one
     */
    protected ContractSpec getPrice(KeepAlivePreference preference) {
        OptionQuote quote = getCurrentData().getRecord().getQuote(preference);
        double price = Double.MAX_VALUE;
        if (quote != null) {
            if (isValidNumber(quote.getBid()) && isValidNumber(quote.getAsk())) {
                price = (quote.getBid() + quote.getAsk()) / 2;
            } else if (isValidNumber(quote.getLastPrice())) {
                price = quote.getLastPrice();
            }
        }
        return new ContractSpec(price, getQuantity());
    }

    //---- for the update handlers ----

    static OptionCalculator getCalculatorOf(AbstractOptionModel model) {
        return model.calculator;
    }

    /** The calculator request of an option model is answered with its option calculator. */
    static void setCalculatorOf(AbstractOptionModel model, com.ib.nia.model.Calculator calculator) {
        model.setCalculator((OptionCalculator) calculator);
    }

    static Subscription getSubscriptionOf(AbstractOptionModel model) {
        return model.calculatorSubscription;
    }

    static void setSubscriptionOf(AbstractOptionModel model, Subscription subscription) {
        model.calculatorSubscription = subscription;
    }
}
