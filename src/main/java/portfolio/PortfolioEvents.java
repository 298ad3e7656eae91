package portfolio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.cm.PortfolioListener;

/**
 * The listeners of the portfolio's events: its title (the account it shows) changed.
 */
public class PortfolioEvents {
    private final List<PortfolioListener> listeners = new CopyOnWriteArrayList<>();

    public List<PortfolioListener> listeners() {
        return listeners;
    }

    public void fireTitleChanged() {
        for (PortfolioListener listener : listeners) {
            listener.refreshTitle();
        }
    }
}
