package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

/** Whether options are exercised the European or the US way (shown where the session enables the choice). */
class EuroUsItem extends ConfigFieldPanel
{
    final TradingConfigPanel panel;

    EuroUsItem(TradingConfigPanel panel)
    {
        super("Euro_US_Exercise", ApplicationMode.TRADING);
        this.panel = panel;
    }

    @Override
    protected Object getValue()
    {
        // The primitive result is autoboxed to a Boolean, matching what setValue expects back.
        return getClient().getSettings().getGeneralSettings().isEuroUsExercise();
    }

    @Override
    protected void setValue(Object newValue)
    {
        boolean newVal = ((Boolean)newValue).booleanValue();
        getClient().getSettings().getGeneralSettings().setEuroUsExercise(newVal);
    }
}
