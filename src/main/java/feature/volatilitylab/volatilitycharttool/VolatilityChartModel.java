package feature.volatilitylab.volatilitycharttool;

import java.util.Map;

import jalrotor.models.Callback;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.SubscriptionOwner;

import solleza.data.ExpiryValue;

/**
 * The data of a volatility chart of an underlying: its quote, subscribed while the chart is shown,
 * and the getters of the headline values by name.
 */
public class VolatilityChartModel implements SubscriptionOwner {
    private final String displayName;
    private final Instrument2 underlying;
    private final Map<String, ? extends Callback<ExpiryValue>> headlineGetters;
    private boolean subscribed;
    private boolean destroyed;

    public VolatilityChartModel(String displayName, Instrument2 underlying, Map<String, ? extends Callback<ExpiryValue>> headlineGetters) {
        this.displayName = displayName;
        this.underlying = underlying;
        this.headlineGetters = headlineGetters;
    }

    public String getDisplayName() {
        return displayName;
    }

    public OptionQuote getQuote() {
        return underlying.getQuote();
    }

    /** The getter that is told the named headline value; null for a name without one. */
    public Callback<ExpiryValue> getHeadlineGetter(String name) {
        return headlineGetters == null ? null : headlineGetters.get(name);
    }

    /** Subscribes the underlying's market data once; a destroyed model subscribes no more. */
    public synchronized void subscribe() {
        if (!subscribed && !destroyed) {
            underlying.subscribe(this);
            subscribed = true;
        }
    }

    public synchronized void desubscribe() {
        if (subscribed) {
            underlying.unsubscribe(this);
            subscribed = false;
        }
    }

    public synchronized void destroy() {
        desubscribe();
        destroyed = true;
    }
}
