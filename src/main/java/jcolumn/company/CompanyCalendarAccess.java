package jcolumn.company;

import feature.selector.FeatureFlags;
import feature.selector.FeatureManager;
import feature.ssoserver.SsoAction;

/**
 * Whether the user may see the company calendar: the calendar feature is on for the user. While it
 * is off, the calendar needs a market data subscription, sold on the account portal's market data
 * page.
 */
public class CompanyCalendarAccess {
    private final FeatureManager features;

    public CompanyCalendarAccess(FeatureManager features) {
        this.features = features;
    }

    /** True while the user's features include the company calendar. */
    public boolean isPermitted() {
        return features != null && features.isEnabled(FeatureFlags.COMPANY_CALENDAR);
    }

    public boolean isSubscriptionRequired() {
        return !isPermitted();
    }

    /** The portal action of the page where the subscription is had. */
    public String subscriptionAction() {
        return SsoAction.TA_MARKET_DATA.getAction();
    }
}
