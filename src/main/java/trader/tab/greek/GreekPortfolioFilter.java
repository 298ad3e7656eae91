package trader.tab.greek;

import feature.greekportfolio.GreekPortfolioData;

import jclient.Instrument2;

import calvarel.risknav.AlarmCallbackIf;

import trader.tab.Tabable;
import trader.tab.TabFilter;

/**
 * Accepts portfolio tabs that match an alarm callback and currency.
 */
class GreekPortfolioFilter implements TabFilter {

    private final AlarmCallbackIf alarmCallback;
    private final Instrument2 currency;

    GreekPortfolioFilter(AlarmCallbackIf alarmCallback, Instrument2 currency) {
        this.alarmCallback = alarmCallback;
        this.currency = currency;
    }

    @Override
    public boolean accepts(Tabable tabable) {
        // With no sentinel, a tab passes only if it is a GreekPortfolioData whose portfolio query
        // matches the alarm callback. It must then also meet one of two tests: the filter currency
        // is DEFAULT with a callback present, or the tab's currency is the filter currency.
        int[] saved = GreekContentResolver.getSentinel();
        boolean accepted = tabable instanceof GreekPortfolioData;
        if (saved == null) {
            if (!accepted) {
                return false;
            }
            accepted = matchesAlarmPortfolio((GreekPortfolioData) tabable);
        }
        if (saved == null) {
            if (!accepted) {
                return false;
            }
            accepted = hasAlarmForDefault();
        }
        // With the sentinel set, acceptance reduces to the instanceof check.
        if (saved != null) {
            return accepted;
        }
        if (accepted) {
            return true;
        }
        accepted = matchesCurrency((GreekPortfolioData) tabable);
        if (saved != null) {
            return accepted;
        }
        if (accepted) {
            return true;
        }
        return false;
    }

    private boolean hasAlarmForDefault() {
        int[] saved = GreekContentResolver.getSentinel();
        boolean defaultCurrency = (saved != null || currency == Instrument2.DEFAULT);
        boolean hasAlarm = (saved != null || defaultCurrency)
                && alarmCallback != null;
        return hasAlarm;
    }

    private boolean matchesAlarmPortfolio(GreekPortfolioData portfolio) {
        return portfolio.getPortfolioQuery().matches(alarmCallback);
    }

    private boolean matchesCurrency(GreekPortfolioData portfolio) {
        // Compares by identity, so an equal but distinct Instrument2 does not match.
        return portfolio.getCurrency() == currency;
    }
}
