package portfolio.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import portfolio.PortfolioPageType;

/**
 * The page was refreshed: the selectors follow the page type shown.
 */
class PropertyListener implements PropertyChangeListener {
    private final PortfolioViewPanel panel;

    PropertyListener(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        PortfolioPageType type = panel.getPageType();
        if (!panel.disposed && type != null) {
            panel.updateSelectors(type);
            panel.updateGroupSelector();
        }
    }
}
