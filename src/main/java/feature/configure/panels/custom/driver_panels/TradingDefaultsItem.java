package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

/** Whether new orders take the trading defaults. */
class TradingDefaultsItem extends ConfigFieldPanel
{
    TradingDefaultsItem()
    {
        super("Trading_Defaults", ApplicationMode.TRADING);
    }

    @Override
    protected Object getValue()
    {
        // The primitive result is autoboxed to a Boolean, matching what setValue expects back.
        return getClient().getSettings().getGeneralSettings().isTradingDefaultsUsed();
    }

    @Override
    protected void setValue(Object newValue)
    {
        boolean newVal = ((Boolean)newValue).booleanValue();
        getClient().getSettings().getGeneralSettings().setTradingDefaultsUsed(newVal);
    }
}
