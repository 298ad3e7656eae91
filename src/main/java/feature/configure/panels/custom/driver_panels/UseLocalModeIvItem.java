package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

class UseLocalModeIvItem extends ConfigFieldPanel
{
    final VolatilityPanel panel;

    UseLocalModeIvItem(VolatilityPanel panel, String label, ApplicationMode applicableMode)
    {
        super(label, applicableMode);
        this.panel = panel;
    }

    @Override
    protected Object getValue()
    {
        // The primitive result is autoboxed to a Boolean, matching what setValue expects back.
        return VolatilityPanel.client().getSettings().getGeneralSettings().isLocalModeIvUsed();
    }

    @Override
    protected void setValue(Object newValue)
    {
        boolean newVal = ((Boolean)newValue).booleanValue();
        VolatilityPanel.client().getSettings().getGeneralSettings().setLocalModeIvUsed(newVal);
    }
}
