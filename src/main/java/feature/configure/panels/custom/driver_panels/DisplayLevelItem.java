package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

/**
 * A row that picks the display level among the options it is given.
 */
class DisplayLevelItem extends ConfigFieldPanel
{
    final DisplayOptionsPanel2 panel;
    final PageKey optionsOwner;

    DisplayLevelItem(DisplayOptionsPanel2 panel, String label, Object[] options, ApplicationMode applicableMode, PageKey pageKey)
    {
        super(label, Integer.class, options, applicableMode);
        this.panel = panel;
        this.optionsOwner = pageKey;
    }

    @Override
    protected Object getValue()
    {
        return Integer.valueOf(getClient().getSettings().getGeneralSettings().getDisplayLevel());
    }

    @Override
    protected void setValue(Object newValue)
    {
        getClient().getSettings().getGeneralSettings().setDisplayLevel(((Integer)newValue).intValue());
    }
}
