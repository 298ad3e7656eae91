package feature.company;

import jclient.ClientApp;

import feature.selector.FeatureFlags;

/**
 * Whether the user may search contracts by company name: the issuer (company) data feature that the user selected.
 */
public final class CompanySearchFeature {

    private static final CompanySearchFeature INSTANCE = new CompanySearchFeature();

    private CompanySearchFeature() {
    }

    public static CompanySearchFeature getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return ClientApp.getInstance().features().isEnabled(FeatureFlags.ISSUER_FUNDAMENTALS);
    }
}
