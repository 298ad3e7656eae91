package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

import jfix.RefPriceType;

/** The reference price type row: a choice of the types, the given one until the user picks another. */
class ConfigurationProperty33Item extends ConfigFieldPanel
{
    final PricingOptionsPanel panel;
    final RefPriceType defaultType;

    ConfigurationProperty33Item(PricingOptionsPanel panel, String label, RefPriceType defaultType, ApplicationMode applicableMode)
    {
        super(label, RefPriceType.class, RefPriceType.values(), applicableMode);
        this.panel = panel;
        this.defaultType = defaultType;
    }

    @Override
    protected Object getValue()
    {
        String key = getClient().getSettings().getGeneralSettings().getRefPriceTypeKey();
        return key == null ? defaultType : RefPriceType.fromKey(key);
    }

    @Override
    protected void setValue(Object newValue)
    {
        getClient().getSettings().getGeneralSettings().setRefPriceTypeKey(((RefPriceType)newValue).getKey());
    }
}
