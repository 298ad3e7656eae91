/*
 * Binds a boolean field of the volatility box to the general settings' option volatility flag,
 * reading and writing it through VolatilityPanel's static client accessor.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

class ShowVolatilityItem extends ConfigFieldPanel
{
    final VolatilityPanel owner;

    ShowVolatilityItem(VolatilityPanel owner, String label, ApplicationMode applicableMode)
    {
        super(label, applicableMode);
        this.owner = owner;
    }

    @Override
    protected Object getValue()
    {
        // The primitive flag is autoboxed to Boolean, the type setValue casts back.
        return VolatilityPanel.client().getSettings().getGeneralSettings().isOptionVolatilityShown();
    }

    @Override
    protected void setValue(Object newValue)
    {
        boolean newVal = ((Boolean)newValue).booleanValue();
        VolatilityPanel.client().getSettings().getGeneralSettings().setOptionVolatilityShown(newVal);
    }
}
