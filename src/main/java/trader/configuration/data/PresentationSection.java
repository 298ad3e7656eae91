package trader.configuration.data;

import jclient.ClientApp;

import jcolumn.Layout;

import twslaunch.trader.common.ConfigElement;

import trader.common.tag.Tag;

/**
 * The section of a window's configuration that holds one of its column layouts, under a tag.
 */
public class PresentationSection implements ConfigElement {

    private final ClientApp m_app;
    private final Layout m_layout;
    private final Tag m_tag;
    private final boolean m_columnsOnly;

    public PresentationSection(ClientApp app, Layout layout, Tag tag) {
        this(app, layout, tag, false);
    }

    /**
     * @param columnsOnly whether only the layout's columns are edited in the section
     */
    public PresentationSection(ClientApp app, Layout layout, Tag tag, boolean columnsOnly) {
        m_app = app;
        m_layout = layout;
        m_tag = tag;
        m_columnsOnly = columnsOnly;
    }

    public ClientApp getApp() {
        return m_app;
    }

    public Layout getLayout() {
        return m_layout;
    }

    public Tag getTag() {
        return m_tag;
    }

    public boolean isColumnsOnly() {
        return m_columnsOnly;
    }
}
