package trader.common;

import java.util.Observable;
import java.util.Observer;

/**
 * Follows the active state of the owner of a depth panel, and refreshes the panel when it changes.
 */
class DepthOwnerObserver implements Observer {

    final MarketDepthPanel panel;

    DepthOwnerObserver(MarketDepthPanel panel) {
        this.panel = panel;
    }

    @Override
    public void update(Observable o, Object arg) {
        ViewOwner owner = MarketDepthPanel.getOwner(panel);
        if (owner != null) {
            panel.m_active = owner.isActive();
        }
        MarketDepthPanel.stopStatic(panel);
    }
}
