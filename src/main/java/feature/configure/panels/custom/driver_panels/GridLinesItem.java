package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

class GridLinesItem extends ConfigFieldPanel
{
    final DisplayOptionsPanel2 panel;
    final PageKey optionsOwner;

    GridLinesItem(DisplayOptionsPanel2 panel, String label, ApplicationMode applicableMode, PageKey pageKey)
    {
        super(label, applicableMode);
        this.panel = panel;
        this.optionsOwner = pageKey;
    }

    @Override
    protected Object getValue()
    {
        // The primitive result is autoboxed to a Boolean, matching what setValue expects back.
        return getClient().getSettings().getGeneralSettings().isGridLinesShown();
    }

    @Override
    protected void setValue(Object newValue)
    {
        boolean newVal = ((Boolean)newValue).booleanValue();
        getClient().getSettings().getGeneralSettings().setGridLinesShown(newVal);
    }
}
