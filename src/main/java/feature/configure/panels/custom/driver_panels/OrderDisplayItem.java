package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

class OrderDisplayItem extends ConfigFieldPanel
{
    final OrderDisplayPanel panel;
    final PageOwner optionsOwner;

    OrderDisplayItem(OrderDisplayPanel panel, String label, ApplicationMode applicableMode, PageOwner pageKey)
    {
        super(label, applicableMode);
        this.panel = panel;
        this.optionsOwner = pageKey;
    }

    @Override
    protected Object getValue()
    {
        // The primitive result is autoboxed to a Boolean, matching what setValue expects back.
        return OrderDisplayPanel.client().getSettings().getGeneralSettings().isOrderDisplayOptionEnabled();
    }

    @Override
    protected void setValue(Object newValue)
    {
        boolean newVal = ((Boolean)newValue).booleanValue();
        OrderDisplayPanel.client().getSettings().getGeneralSettings().setOrderDisplayOptionEnabled(newVal);
    }
}
