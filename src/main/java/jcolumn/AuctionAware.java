package jcolumn;

import feature.selector.FeatureKey;

import torlerel.TorleRelBase;

/**
 * A column showing auction data: it needs the auction feature and ticks.
 */
public interface AuctionAware {

    FeatureKey featureKey();

    TorleRelBase[] genericTicks();
}
