package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

class FilterShownItem extends ConfigFieldPanel
{
    final MarketDisplayPanel panel;

    FilterShownItem(MarketDisplayPanel panel, String label, ApplicationMode applicableMode)
    {
        super(label, applicableMode);
        this.panel = panel;
    }

    @Override
    protected Object getValue()
    {
        // The primitive result is autoboxed to a Boolean, matching what setValue expects back.
        return MarketDisplayPanel.client().getSettings().getGeneralSettings().isFilterShown();
    }

    @Override
    protected void setValue(Object newValue)
    {
        boolean newVal = ((Boolean)newValue).booleanValue();
        MarketDisplayPanel.client().getSettings().getGeneralSettings().setFilterShown(newVal);
    }
}
