package feature.optionseries;

import java.util.ArrayList;
import java.util.HashMap;

import feature.derivatives.Derivative;
import feature.lh.LiquidHours;
import feature.lh.LiquidHoursRegistry;

import solleza.data.ExpiryValue;

import jalrotor.models.Callback;

import jclient.ClientApp;
import jclient.ExpiryDetails;
import jclient.Instrument2;

import jfix.ExpiryPair$ExpiryType;
import jfix.SecurityType;

import elrelin.BatchDefinition;

import jutils.CalendarWrapper;
import jutils.Log;

import mivalia.DontObfuscate;

import optionmodel.ModelConstants;

import trader.common.tag.TagType;

/**
 * A single expiry of an option series with its trades, strike bounds and rate.
 */
public class OptionSeriesSingleExpiry implements DontObfuscate
{
    
    /** The label shown while no rate is known. */
    public static final String PLACEHOLDER = TagType.RATE.getText() + ": ?";

    /** The m_expiry. */
    private String m_expiry;

    /** The multiplier. */
    private String m_mutiplier;

    /** The m_trading class. */
    private String m_tradingClass;

    /** The m_exchange. */
    private String m_exchange;

    /** The m_underlying contract month. */
    private String m_futUnderlyingContractMonth;

    /** Whether the expiry is a regular one. */
    private boolean m_isRegularExpiry;

    /** The m_callback. */
    private transient ExpiryCallback callback;
    
    /** The contract. */
    private transient Instrument2 contract;

    /** The expectedMove. */
    private transient double expectedMove;
    
    /** The stdDev. */
    private transient double stdDev;

    /** The scaledRate. */
    private transient double scaledRate = -1;
    
    /** The daysToExpiry. */
    private transient double daysToExpiry;

    /** The loaded. */
    private transient boolean loaded;

    /** The lowerBound. */
    private transient double lowerBound = 0.0;

    /** The upperBound. */
    private transient double upperBound = Double.MAX_VALUE;

    /** The strikes. */
    private transient Double[] strikes;
    
    /** The trades. */
    private transient ArrayList<BatchDefinition> trades;

    /** The rate. */
    private transient double rate = -1;
    
    /** The expiry time. */
    private transient CalendarWrapper expiryTime;
    
    /** The subscription. */
    private transient OptionSeriesSubscriptions subscription;
    
    /** The label. */
    private transient String label = PLACEHOLDER;

    /**
     * Gets the m_expiry.
     * 
     * @return String
     */
    public String getExpiry() {
        return m_expiry;
    }

    /**
     * Gets the multiplier.
     * 
     * @return String
     */
    public String getMultiplier() {
        return m_mutiplier;
    }

    /** {@inheritDoc} */
    public String getTradingClass() {
        return m_tradingClass;
    }
    


    /**
     * Gets the m_exchange.
     * 
     * @return String
     */
    public String getExchange() {
        return m_exchange;
    }

    /**
     * Gets the contract month of the underlying future.
     * 
     * @return the contract month of the underlying future
     */
    public String getFutUnderlyingContractMonth() {
        return m_futUnderlyingContractMonth;
    }

    /**
     * Checks if the expiry is a regular one.
     * 
     * @return boolean
     */
    public boolean isRegularExpiry() {
        return m_isRegularExpiry;
    }
    
    /**
     * Gets the expiration time.
     * 
     * @return the expiration time
     */
    public CalendarWrapper getExpiryTime() {
        return expiryTime;
    }

    /** Whether the last trading moment of the expiry is known (from its liquid hours). */
    public boolean hasLastTradeDate() {
        return expiryTime != null;
    }

    /** The date of the expiry's last trading moment, yyyyMMdd; null while it is not known. */
    public String getLastTradeDate() {
        return expiryTime == null ? null : expiryTime.getDateString();
    }

    /** The trading class as shown when no label is configured for it. */
    public String getDisplayTradingClass() {
        return m_tradingClass;
    }
    
    /**
     * Gets the trades.
     * 
     * @return the trades
     */
    public ArrayList<BatchDefinition> getTrades() {
        return trades;
    }
    
    /**
     * Gets the std dev.
     * 
     * @return the stdDev
     */
    public double getStdDev() {
        return stdDev;
    }
    
    /**
     * Gets the expected move.
     * 
     * @return the expectedMove
     */
    public double getExpectedMove() {
        return expectedMove;
    }
    
    /**
     * Gets the lower bound.
     * 
     * @return the lowerBound
     */
    public double getLowerBound() {
        return lowerBound;
    }
    
    /**
     * Gets the upper bound.
     * 
     * @return the upperBound
     */
    public double getUpperBound() {
        return upperBound;
    }

    /**
     * Gets the scaled rate.
     * 
     * @return the scaledRate
     */
    public double getScaledRate() {
        return scaledRate;
    }

    /**
     * Gets the button label.
     * 
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Checks if is loaded.
     * 
     * @return the loaded
     */
    public boolean isLoaded() {
        return loaded;
    }
    
    /**
     * Gets the days to expiry.
     * 
     * @return the daysToExpiry
     */
    double getDaysToExpiry() {
        return daysToExpiry;
    }

    /**
     * Sets the m_callback.
     * 
     * @param callback the callback
     */
    public void setCallback(ExpiryCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the m_expiry.
     * 
     * @param expiry String
     */
    public void setExpiry(String expiry) {
        m_expiry = expiry;
    }

    /**
     * Sets the multiplier.
     * 
     * @param stripMultiplier String
     */
    public void setMultiplier(String stripMultiplier) {
        m_mutiplier = stripMultiplier;
    }

    /** Sets the trading class. */
    public void setTradingClass(String tradingClass) {
        m_tradingClass = tradingClass;
    }

    /**
     * Sets the m_exchange.
     * 
     * @param exchange String
     */
    public void setExchange(String exchange) {
        m_exchange = exchange;
    }

    /**
     * Sets the contract month of the underlying future.
     * 
     * @param futMonth the contract month of the underlying future
     */
    public void setFutUnderlyingContractMonth(String futMonth) {
        m_futUnderlyingContractMonth = futMonth;
    }

    /**
     * Sets whether the expiry is a regular one.
     * 
     * @param isEuropean boolean
     */
    public void setRegularExpiry(boolean isEuropean) {
        m_isRegularExpiry = isEuropean;
    }

    /**
     * Returns flag denoting whether futMonth attribute is blank
     * @return True if blank. False otherwise. 
     */
    boolean isFutMonthBlank() {
        return Log.isBlank(m_futUnderlyingContractMonth);
    }
    
    /**
     * Gets the client application instance.
     * @return The client application instance.
     */
    private static ClientApp getGlobalSettings() {
        return ClientApp.instance();
    }
    
    /**
     * Constructor that takes its reference data from a derivative.
     * 
     * @param trade is option trade to use as reference data.
     */
    public OptionSeriesSingleExpiry(Derivative trade) {
        // The future month starts null; only the two-argument constructor sets it.
        m_expiry = trade.getLastTradeDate();
        m_mutiplier = trade.getMultiplier();
        m_tradingClass = trade.getTradingClass();
        m_exchange = trade.getExchange();
        m_futUnderlyingContractMonth = null;
        // Regular only when the trade's expiry type is exactly REGULAR; a null type counts as not
        // regular.
        m_isRegularExpiry = ExpiryPair$ExpiryType.REGULAR == trade.getExpiryType();
        // This constructor creates the trade list that addTrade, reset and updateBounds with force
        // dereference.
        trades = new ArrayList<>();
    }

    /**
     * Constructor that takes its reference data from a derivative and the
     * contract month from the underlying future.
     * 
     * @param futMonth the underlying future.
     * @param trade is option trade to use as reference data.
     */
    public OptionSeriesSingleExpiry(Derivative futMonth, Derivative trade) {
        this(trade);
        // Runs the one-argument constructor first, then replaces its null future month.
        m_futUnderlyingContractMonth = SecurityType.getContractMonth(futMonth.getLastTradeDate());
    }

    /**
     * Copy constructor.
     * 
     * @param expiry the to clone
     */
    private OptionSeriesSingleExpiry(OptionSeriesSingleExpiry expiry) {
        m_expiry = expiry.m_expiry;
        m_mutiplier = expiry.m_mutiplier;
        m_tradingClass = expiry.m_tradingClass;
        m_exchange = expiry.m_exchange;
        m_futUnderlyingContractMonth = expiry.m_futUnderlyingContractMonth;
        m_isRegularExpiry = expiry.m_isRegularExpiry;
        // A copy carries no trades, contract, subscription or rate; those fields stay at their
        // defaults, so rate is -1 and the label is the placeholder.
        trades = null;
    }
    

    /**
     * Default constructor used serialization.
     */
    public OptionSeriesSingleExpiry() {
        // Leaves the trade list null, so addTrade and reset need a list before they are called on
        // such an instance.
        super();
    }


    /**
     * Returns a copy of this expiry, minus the trades collection
     * @return A copy of this expiry, minus the trades collection.
     */
    public OptionSeriesSingleExpiry copy() {
        // The copy has no trade list; see the copy constructor.
        return new OptionSeriesSingleExpiry(this);
    }

    /**
     * Set the contract and subscribe for expiration time.
     * 
     * @param contract the contract.
     */
    public void subscribe(Instrument2 contract) {
        // Subscribes at most once; later calls are ignored, even with a different contract.
        if (this.contract != null) {
            return;
        }
        this.contract = contract;
        final LiquidHoursRegistry registry = OptionSeriesSingleExpiry.getGlobalSettings().getFeatures().getLiquidHoursRegistry();
        LiquidHours lh = registry.getLiquidHours(this.contract);
        // Hours not known yet: request them, and the feed listener sets the expiry time when they
        // arrive.
        if (lh == null) {
            registry.requestLiquidHours(this.contract, new OptionSeriesFeedListener(this));
        } else {
            final ExpiryDetails details = this.contract.getDetails(lh);
            // Without details the expiry time stays unset and no day count is computed here.
            if (details != null) {
                expiryTime = details.getExpiryTime();
                updateDaysToExpiry(); 
            }
        }
        // The value callback is keyed by this expiry's date string.
        final HashMap<String, Callback<ExpiryValue>> callbacks = new HashMap<>();
        callbacks.put(m_expiry,  new OptionSeriesExpiryListener(this));
        subscription = new OptionSeriesSubscriptions(toString(), contract, callbacks);
    }

    /**
     * Update the days to expiry from the expiration time, or from the expiry date
     * while no expiration time is known.
     */
    void updateDaysToExpiry() {
        // Falls back to the start of the expiry date while no exact expiration time is known.
        CalendarWrapper expiry = expiryTime;
        if (expiry == null) {
            expiry = CalendarWrapper.parse(m_expiry).atStartOfDay();
        }
        final CalendarWrapper now = new CalendarWrapper();
        
        // Past expiries clamp to 0 below; for example 129,600,000 ms ahead gives 1.5 days.
        final long diff = expiry.getTimeInMillis() - now.getTimeInMillis();
        // milliseconds per day
        this.daysToExpiry = Math.max(0, (double) diff / 8.64E07);
    }

    /**
     * Update the lower and upper bounds from a series of strike prices.
     * 
     * @param underlying the underlying price.
     * @param newStrikes the strikes in the expiry.
     * @param force rebuild the strikes from the trades.
     */
    public void updateBounds(double underlying, Double[] newStrikes, boolean force) {
        // A null newStrikes keeps the strikes from the previous call.
        if (newStrikes != null) {
            strikes = newStrikes;
        }
        // With force, strikes are rebuilt from the trades, replacing any newStrikes just passed.
        if (strikes == null || force) {
            final ArrayList<Double> strikeList = new ArrayList<Double>();
            for (final BatchDefinition trade : trades) {
                strikeList.add(trade.getStrike());
            }
            strikes = strikeList.toArray(new Double[strikeList.size()]);
        }
        // Bounds are reset before the validity check, so an invalid underlying leaves them at 0
        // and MAX_VALUE.
        lowerBound = 0.0;  
        upperBound = Double.MAX_VALUE;  
        if (!Log.isValid(underlying)) {
            return;
        }
        // highest strike at or below and lowest strike at or above the underlying
        for (final double strike : strikes) {
            // A strike equal to the underlying sets both bounds. Strikes 90, 100, 110 with
            // underlying 105 give 100 and 110; with 100 both are 100; with no strike below, the
            // lower bound stays 0.
            if (strike <= underlying) {
                lowerBound = Math.max(lowerBound, strike);
            }
            if (strike >= underlying) {
                upperBound = Math.min(upperBound, strike);
            }
        }
    } 
    
    /**
     * Checks whether the derivative has the expiry, exchange, multiplier and
     * trading class of this expiry.
     * @param derivative The derivative to check.
     * @return True if all of them are equal. False otherwise.
     */
    public boolean matchesDerivative(Derivative derivative) {
        // Uses the contract's expiry and skips the future month, unlike equals.
        boolean eq = Log.areEqual(m_expiry, derivative.getContract().getExpiry());
        eq = eq && Log.areEqual(m_exchange, derivative.getExchange());
        eq = eq && Log.areEqual(m_mutiplier, derivative.getMultiplier());
        eq = eq && Log.areEqual(m_tradingClass, derivative.getTradingClass());
        return eq;
    }
    
    /**
     * Checks whether the security definition has the expiry, exchange, multiplier
     * and trading class of this expiry.
     * @param def The security definition to check.
     * @return True if all of them are equal. False otherwise.
     */
    public boolean matchesSecDef(BatchDefinition def) {
        // Uses the contract's expiry and skips the future month, unlike equals.
        boolean eq = Log.areEqual(m_expiry, def.getContract().getExpiry());
        eq = eq && Log.areEqual(m_exchange, def.getExchange());
        eq = eq && Log.areEqual(m_mutiplier, def.getMultiplier());
        eq = eq && Log.areEqual(m_tradingClass, def.getTradingClass());
        return eq;
    }
    
    /**
     * Adds a trade to the collection.
     * 
     * @param definition the trade to add.
     */
    public void addTrade(BatchDefinition definition) {
        // The first trade subscribes with its own contract when no contract is set yet.
        if (trades.isEmpty() && contract == null) {
            subscribe(OptionSeriesSingleExpiry.getGlobalSettings().getInstrumentConverter().toInstrument(definition));
        }
        // Estimate used until a rate gives a positive std dev: sqrt(years) * 0.25, so 91.25 days
        // gives sqrt(0.25) * 0.25 = 0.125. Only computed while the value is zero or below.
        if (expectedMove <= 0) {
            final long diff = CalendarWrapper.parse(definition.getLastTradeDate()).atStartOfDay().getTimeInMillis() - new CalendarWrapper().getTimeInMillis();
            expectedMove = Math.sqrt(Math.max(0, (double) diff / 8.64E07) / 365) * 0.25;
        }
        trades.add(definition);
    }

    /**
     * Unsubscribe from the expiry data.
     */
    public void unsubscribe() {
        if (subscription == null) {
            return;
        }
        subscription.desubscribeCharts();
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj) {
        // Equality uses the reference fields, including the future month; trades, rate, bounds and
        // contract are ignored.
        if (obj instanceof OptionSeriesSingleExpiry) {
            final OptionSeriesSingleExpiry e = (OptionSeriesSingleExpiry) obj;
            boolean eq = Log.areEqual(m_expiry, e.getExpiry());
            eq = eq && Log.areEqual(m_exchange, e.getExchange());
            eq = eq && Log.areEqual(m_mutiplier, e.getMultiplier());
            eq = eq && Log.areEqual(m_futUnderlyingContractMonth, e.getFutUnderlyingContractMonth());
            eq = eq && Log.areEqual(m_tradingClass, e.getTradingClass());
            return eq;
        }
        return false;
    }
    
    /**
     * Clears the trades, the subscription's data, the callback and the bounds.
     */
    public void reset() {
        // The contract is kept, so a later addTrade does not subscribe again.
        trades.clear();
        if (subscription != null) {
            subscription.desubscribeCharts();
        }
        // Without a callback, later rate updates change the label but notify no one.
        callback = null;
        lowerBound = 0.0;
        upperBound =  Double.MAX_VALUE;
    }
    
    /**
     * Apply the rate, derive the scaled rate, the std dev and the label.
     * 
     * @param rateDec the rate in decimal terms.
     */
    public void setRate(double rateDec) {
        rate = rateDec;
        scaledRate = rate * ModelConstants.RATE_SCALE;
        // Scales with the square root of years left; 91.25 days gives 0.5 times the scaled rate,
        // and zero days give 0.
        stdDev = Math.sqrt(daysToExpiry / 365D) * scaledRate;
        // Only a positive std dev replaces the estimate from addTrade.
        if (stdDev > 0) {
            expectedMove = stdDev;
        }
        final boolean showRate = getGlobalSettings().getSettings().isRateDisplayed();
        // Without a subscription the expiry counts as loaded.
        loaded = subscription == null ? true : subscription.isReady();
        // The label shows the raw rate or the scaled rate, depending on the display setting.
        label = TagType.RATE.getText() + ": " + Log.formatNumber(showRate ? rate : scaledRate);
        if (callback == null) {
            return;
        }
        callback.update(label, loaded);
    }
    
    /**
     * Format the scaled rate.
     * 
     * @return the formatted rate
     */
    public String formatScaledRate() {
        // Zero and the -1 default both show as a question mark.
        return scaledRate > 0 ? Log.formatNumber(scaledRate) : "?";
    }

    /**
     * Formats the rate.
     * 
     * @return the formatted rate
     */
    public String formatRate() {
        // Zero and the -1 default both show as a question mark.
        return rate > 0 ? Log.formatNumber(rate) : "?";
    }

    /**
     * Gets the contract of the expiry.
     * 
     * @param expiry the expiry
     * @return the contract
     */
    static Instrument2 contractOf(OptionSeriesSingleExpiry expiry) {
        return expiry.contract;
    }

    /**
     * Sets the expiration time of the expiry.
     * 
     * @param expiry the expiry
     * @param expiryTime the expiration time
     * @return the expiration time
     */
    static CalendarWrapper setExpiryTime(OptionSeriesSingleExpiry expiry, CalendarWrapper expiryTime) {
        // Sets only the time; the caller runs updateDaysToExpiry afterwards, as the feed listener
        // does.
        expiry.expiryTime = expiryTime;
        return expiryTime;
    }

    /**
     * Whether the expiry combines two dates: an option on a future whose contract month differs
     * from the option's own expiry.
     */
    public boolean isCombined() {
        return m_futUnderlyingContractMonth != null && !m_futUnderlyingContractMonth.isEmpty()
                && !m_futUnderlyingContractMonth.equals(SecurityType.getContractMonth(m_expiry));
    }

    /** The option's own expiry. */
    public String getFirstExpiry() {
        return m_expiry;
    }

    /** The contract month of the future underneath, for a combined expiry. */
    public String getSecondExpiry() {
        return m_futUnderlyingContractMonth;
    }

    /** The name the expiry is shown by: its trading class. */
    public String getName() {
        return getDisplayTradingClass();
    }

    /** The detail shown for the expiry: its rate label. */
    public String getDetailText() {
        return label;
    }

    /** The extra shown for the expiry: its last trading date, empty while not known. */
    public String getExtraText() {
        return hasLastTradeDate() ? getLastTradeDate() : "";
    }
}
