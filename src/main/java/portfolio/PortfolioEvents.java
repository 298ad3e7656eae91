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

    /** Tells the followers of the session's IB portfolio of the change of the position. */
    public void fire(PortfolioChangeEvent.EventType type, brokerage.PriceUtils position) {
        brokerage.PortfolioManager.getInstance().getIbPortfolio().firePositionChanged(type, position);
    }

    public void fireTitleChanged() {
        for (PortfolioListener listener : listeners) {
            listener.refreshTitle();
        }
    }
}
