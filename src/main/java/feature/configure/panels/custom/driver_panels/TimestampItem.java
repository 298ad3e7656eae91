/*
 * Binds a boolean field of the order display box to the general settings' timestamp flag, reading
 * it boxed as a Boolean and writing the unboxed edit back through OrderDisplayPanel's static
 * client accessor.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

class TimestampItem extends ConfigFieldPanel
{
    final OrderDisplayPanel panel;
    final PageOwner optionsOwner;

    TimestampItem(OrderDisplayPanel panel, String label, ApplicationMode applicableMode, PageOwner pageKey)
    {
        super(label, applicableMode);
        this.panel = panel;
        this.optionsOwner = pageKey;
    }

    @Override
    protected Object getValue()
    {
        return new Boolean(OrderDisplayPanel.client().getSettings().getGeneralSettings().isTimestampShown());
    }

    @Override
    protected void setValue(Object newValue)
    {
        // A non-Boolean value throws ClassCastException and null throws NullPointerException, so
        // nothing is written.
        boolean newVal = ((Boolean)newValue).booleanValue();
        OrderDisplayPanel.client().getSettings().getGeneralSettings().setTimestampShown(newVal);
    }
}
