package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

class CancelActionItem extends ConfigFieldPanel
{
    final MarketDisplayPanel panel;

    CancelActionItem(MarketDisplayPanel panel, String label, ApplicationMode applicableMode)
    {
        super(label, applicableMode);
        this.panel = panel;
    }

    @Override
    protected Object getValue()
    {
        // The primitive result is autoboxed to a Boolean, matching what setValue expects back.
        return MarketDisplayPanel.client().getSettings().getGeneralSettings().isCancelActionEnabled();
    }

    @Override
    protected void setValue(Object newValue)
    {
        boolean newVal = ((Boolean)newValue).booleanValue();
        MarketDisplayPanel.client().getSettings().getGeneralSettings().setCancelActionEnabled(newVal);
    }
}
