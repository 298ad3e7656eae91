package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

import trader.common.tag.TagDescription;

class OkActionItem extends ConfigFieldPanel
{
    final MarketDisplayPanel panel;

    OkActionItem(MarketDisplayPanel panel, String label, TagDescription trailerTag, ApplicationMode applicableMode)
    {
        super(label, trailerTag, applicableMode);
        this.panel = panel;
    }

    @Override
    protected Object getValue()
    {
        // The primitive result is autoboxed to a Boolean, matching what setValue expects back.
        return MarketDisplayPanel.client().getSettings().getGeneralSettings().isOkActionEnabled();
    }

    @Override
    protected void setValue(Object newValue)
    {
        boolean newVal = ((Boolean)newValue).booleanValue();
        MarketDisplayPanel.client().getSettings().getGeneralSettings().setOkActionEnabled(newVal);
    }
}
