package trader.configuration.data;

import jcolumn.Layout;

import twslaunch.trader.common.ConfigElement;

/**
 * The section of a window's configuration that edits the layout of its columns; the default
 * layout is the one the section goes back to on reset.
 */
public class ConfigEntry implements ConfigElement {

    private final Layout m_layout;
    private final Layout m_defaultLayout;

    public ConfigEntry(Layout layout, Layout defaultLayout) {
        m_layout = layout;
        m_defaultLayout = defaultLayout;
    }

    public Layout getLayout() {
        return m_layout;
    }

    public Layout getDefaultLayout() {
        return m_defaultLayout;
    }
}
