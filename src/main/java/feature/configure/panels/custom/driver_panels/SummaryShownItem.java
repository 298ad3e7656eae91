package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

class SummaryShownItem extends ConfigFieldPanel
{
    final MarketDisplayPanel panel;

    SummaryShownItem(MarketDisplayPanel panel, String label, ApplicationMode applicableMode)
    {
        super(label, applicableMode);
        this.panel = panel;
    }

    @Override
    protected Object getValue()
    {
        // The primitive result is autoboxed to a Boolean, matching what setValue expects back.
        return MarketDisplayPanel.client().getSettings().getGeneralSettings().isSummaryShown();
    }

    @Override
    protected void setValue(Object newValue)
    {
        boolean newVal = ((Boolean)newValue).booleanValue();
        MarketDisplayPanel.client().getSettings().getGeneralSettings().setSummaryShown(newVal);
    }
}
