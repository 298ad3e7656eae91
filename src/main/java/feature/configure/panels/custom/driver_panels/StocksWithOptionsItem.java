package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

class StocksWithOptionsItem extends ConfigFieldPanel
{
    final MarketDisplayPanel panel;

    StocksWithOptionsItem(MarketDisplayPanel panel, String label, ApplicationMode applicableMode)
    {
        super(label, applicableMode);
        this.panel = panel;
    }

    @Override
    protected Object getValue()
    {
        // The primitive result is autoboxed to a Boolean, matching what setValue expects back.
        return MarketDisplayPanel.client().getSettings().getGeneralSettings().isStocksWithOptionsShown();
    }

    @Override
    protected void setValue(Object newValue)
    {
        boolean newVal = ((Boolean)newValue).booleanValue();
        MarketDisplayPanel.client().getSettings().getGeneralSettings().setStocksWithOptionsShown(newVal);
    }
}
