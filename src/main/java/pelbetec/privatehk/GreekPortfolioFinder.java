package pelbetec.privatehk;

import feature.greekportfolio.GreekPortfolioPage;

import trader.tab.TabFilter;
import trader.tab.Tabable;

/**
 * Accepts the tabs that show a greek portfolio.
 */
class GreekPortfolioFinder implements TabFilter {
    final PrivateHotkeyAction owner;

    GreekPortfolioFinder(PrivateHotkeyAction owner) {
        this.owner = owner;
    }

    @Override
    public boolean accepts(Tabable tab) {
        return tab instanceof GreekPortfolioPage;
    }
}
