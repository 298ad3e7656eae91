package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

import jfix.VolType;

/** The volatility type row: a choice of the volatility types, the given one until the user picks another. */
class ConfigurationProperty21Item extends ConfigFieldPanel
{
    final VolatilityPanel panel;
    final VolType defaultType;

    ConfigurationProperty21Item(VolatilityPanel panel, String label, VolType defaultType, ApplicationMode applicableMode)
    {
        super(label, VolType.class, VolType.values(), applicableMode);
        this.panel = panel;
        this.defaultType = defaultType;
    }

    @Override
    protected Object getValue()
    {
        String key = VolatilityPanel.client().getSettings().getGeneralSettings().getVolatilityTypeKey();
        return key == null ? defaultType : VolType.fromKey(key);
    }

    @Override
    protected void setValue(Object newValue)
    {
        VolatilityPanel.client().getSettings().getGeneralSettings().setVolatilityTypeKey(((VolType)newValue).getKey());
    }
}
