package feature.configure.panels.custom.driver_panels;

import java.awt.Color;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

/**
 * The color of the rows of options in the money.
 */
class InTheMoneyColorItem extends ConfigFieldPanel
{
    final MoneynessColorPanel owner;

    InTheMoneyColorItem(MoneynessColorPanel owner, String label, ApplicationMode applicableMode)
    {
        super(label, applicableMode);
        this.owner = owner;
    }

    @Override
    protected Object getValue()
    {
        return getClient().getSettings().getUISettings().getInTheMoneyColor();
    }

    @Override
    protected void setValue(Object newValue)
    {
        getClient().getSettings().getUISettings().setInTheMoneyColor((Color) newValue);
    }
}
