package feature.configure.panels.custom.driver_panels;

import java.awt.Color;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

/**
 * The color of the rows of options out of the money.
 */
class OutOfTheMoneyColorItem extends ConfigFieldPanel
{
    final MoneynessColorPanel owner;

    OutOfTheMoneyColorItem(MoneynessColorPanel owner, String label, ApplicationMode applicableMode)
    {
        super(label, applicableMode);
        this.owner = owner;
    }

    @Override
    protected Object getValue()
    {
        return getClient().getSettings().getUISettings().getOutOfTheMoneyColor();
    }

    @Override
    protected void setValue(Object newValue)
    {
        getClient().getSettings().getUISettings().setOutOfTheMoneyColor((Color) newValue);
    }
}
