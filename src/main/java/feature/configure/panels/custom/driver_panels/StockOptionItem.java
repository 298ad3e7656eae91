/*
 * Binds a boolean field of the market display box to the general settings' stock option flag,
 * reading it as a boxed Boolean and writing the unboxed edit through MarketDisplayPanel's static
 * client accessor.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

class StockOptionItem extends ConfigFieldPanel
{
    final MarketDisplayPanel owner;

    StockOptionItem(MarketDisplayPanel owner, String label, ApplicationMode applicableMode)
    {
        super(label, applicableMode);
        this.owner = owner;
    }

    @Override
    protected Object getValue()
    {
        return new Boolean(MarketDisplayPanel.client().getSettings().getGeneralSettings().isStockOptionShown());
    }

    @Override
    protected void setValue(Object newValue)
    {
        // A non-Boolean value throws ClassCastException and null throws NullPointerException,
        // leaving the setting unchanged.
        boolean newVal = ((Boolean)newValue).booleanValue();
        MarketDisplayPanel.client().getSettings().getGeneralSettings().setStockOptionShown(newVal);
    }
}
