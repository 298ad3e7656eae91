/*
 * Binds a boolean field, labelled Configuration_Property32 by the order display box, to the
 * general settings' UI option flag, reading it boxed as a Boolean and writing the unboxed edit
 * back through OrderDisplayPanel's static client accessor.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

class UiOptionItem extends ConfigFieldPanel
{
    final OrderDisplayPanel panel;
    final PageOwner optionsOwner;

    UiOptionItem(OrderDisplayPanel panel, String label, ApplicationMode applicableMode, PageOwner pageKey)
    {
        super(label, applicableMode);
        this.panel = panel;
        this.optionsOwner = pageKey;
    }

    @Override
    protected Object getValue()
    {
        return new Boolean(OrderDisplayPanel.client().getSettings().getGeneralSettings().isUiOptionEnabled());
    }

    @Override
    protected void setValue(Object newValue)
    {
        // A non-Boolean value throws ClassCastException and null throws NullPointerException, so
        // nothing is written.
        boolean newVal = ((Boolean)newValue).booleanValue();
        OrderDisplayPanel.client().getSettings().getGeneralSettings().setUiOptionEnabled(newVal);
    }
}
