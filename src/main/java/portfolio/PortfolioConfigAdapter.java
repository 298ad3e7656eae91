/*
 * Presents PortfolioConfig's enabled flag as a LayoutToggle. Any layout change refreshes all of
 * the config's layouts, whichever layout changed.
 */
package portfolio;

import jclient.LayoutToggle;

import jcolumn.Layout;

public class PortfolioConfigAdapter extends LayoutToggle {

    private PortfolioConfig config;

    public PortfolioConfigAdapter(PortfolioConfig config) {
        this.config = config;
    }

    @Override
    public boolean isOn() {
        return config.isEnabled();
    }

    @Override
    public void setOn(boolean selected) {
        config.setEnabled(selected);
    }

    @Override
    public void layoutChanged(Layout l) {
        config.getLayouts().refreshAll();
    }
}
