package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;
import jclient.ClientApp;

/**
 * Whether option rows are colored by their moneyness: a check box, in the settings panel and in
 * the tables' column menu.
 */
class MoneynessColorsItem extends ConfigFieldPanel
{
    final ClientApp session;

    MoneynessColorsItem(String label, ApplicationMode applicableMode, ClientApp session)
    {
        // Set before the super constructor, which reads the value to choose the input.
        this.session = session;
        super(label, applicableMode);
    }

    @Override
    protected Object getValue()
    {
        return session.getSettings().getUISettings().isMoneynessColors();
    }

    @Override
    protected void setValue(Object newValue)
    {
        session.getSettings().getUISettings().setMoneynessColors(((Boolean) newValue).booleanValue());
    }
}
