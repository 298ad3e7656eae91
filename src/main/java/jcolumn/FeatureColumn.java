package jcolumn;

import feature.messages.MessageType;
import feature.selector.FeatureKey;

import torlerel.TorleRelBase;

/**
 * A column whose data needs a feature and a market data subscription.
 */
public interface FeatureColumn {

    TorleRelBase[] requiredTicks();

    FeatureKey requiredFeature();

    /** True when the user may see the column's data. */
    boolean isAccessible();

    boolean isSubscriptionRequired();

    /** The message shown when the data needs a subscription. */
    MessageType subscriptionMessage();

    /** Where the subscription can be had. */
    String subscriptionLink();
}
