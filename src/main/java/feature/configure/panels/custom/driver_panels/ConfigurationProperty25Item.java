package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

class ConfigurationProperty25Item extends ConfigFieldPanel
{
    final ActionButtonsPanel panel;

    ConfigurationProperty25Item(ActionButtonsPanel panel, String label, ApplicationMode applicableMode)
    {
        super(label, applicableMode);
        this.panel = panel;
    }

    @Override
    protected Object getValue()
    {
        // The primitive result is autoboxed to a Boolean, matching what setValue expects back.
        return getClient().getSettings().getGeneralSettings().isProperty25Enabled();
    }

    @Override
    protected void setValue(Object newValue)
    {
        boolean newVal = ((Boolean)newValue).booleanValue();
        getClient().getSettings().getGeneralSettings().setProperty25Enabled(newVal);
    }
}
