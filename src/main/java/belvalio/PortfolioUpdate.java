package belvalio;

import jutils.Log;

/**
 * How the portfolio views are refreshed; the analytics settings keep its key (AnalyticsSettings
 * reads it from the application's settings when they are restored).
 */
public enum PortfolioUpdate {
    DEFAULT(Log.DEFAULT_UPDATE);

    private final String key;

    PortfolioUpdate(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
