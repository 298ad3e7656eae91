package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

import trader.common.tag.TagDescription;

class FloatOptionItem extends ConfigFieldPanel
{
    final TradingConfigPanel panel;

    FloatOptionItem(TradingConfigPanel panel, String label, TagDescription tip, ApplicationMode applicableMode)
    {
        super(label, tip, applicableMode);
        this.panel = panel;
    }

    @Override
    protected Object getValue()
    {
        // The primitive result is autoboxed to a Boolean, matching what setValue expects back.
        return getClient().getSettings().getGeneralSettings().isFloatOptionEnabled();
    }

    @Override
    protected void setValue(Object newValue)
    {
        boolean newVal = ((Boolean)newValue).booleanValue();
        getClient().getSettings().getGeneralSettings().setFloatOptionEnabled(newVal);
    }
}
