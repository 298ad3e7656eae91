package jalrotor.portfolio;

import belvalio.ComboSettings;

import brokerage.AccountSummary;

import jclient.ClientApp;

/**
 * What the portfolio rows are sorted and valued against: the session's combo settings, its
 * preferences and the account's summary (its base currency).
 */
final class PortfolioContext {
    private static final PortfolioContext SESSION = new PortfolioContext();

    private PortfolioContext() {
    }

    static ComboSettings combos() {
        return ClientApp.getInstance().getSettings().getComboSettings();
    }

    static PortfolioContext session() {
        return SESSION;
    }

    ClientApp getClient() {
        return ClientApp.getInstance();
    }

    AccountSummary getAccountInfo() {
        return ClientApp.getInstance().getPortfolio().getAccountSummary();
    }
}
