/*
 * Tab content for one user's or entity's blotter. It stores the owner, entity name and type, page
 * name, colour style, filter settings and one flag, and answers the tab framework's queries from
 * them. The constructor picks a unique page name. isVisible decides whether the content is shown,
 * and restoreTabState builds a BlotterTab when it is visible or when the options show other
 * blotters.
 */
package feature.blotter;

import feature.destination.DestinationType;

import norrivio.attribs.blotter.OrderRoutedEntityType;

import java.awt.Window;

import jclient.ClientApp;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import veldaren.wintab.WintabColorSchemaStyle;

import jutils.Log;

import trader.common.tag.TagType;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;
import trader.tab.Tabable;

public class BlotterContent extends AbstractContent implements BlotterContent2 {

    private String m_username;
    private String m_entityName;
    /**
     * Stored as a key string; getDestinationType turns it back into a type with
     * OrderRoutedEntityType.fromKey.
     */
    private String m_entityType;
    private String m_pageName = TagType.DEFAULT_PAGE.text();
    private WintabColorSchemaStyle m_style;
    private FilterSettings m_filterSettings = new FilterSettings();
    /**
     * Written by setHighlighted and read by isEnabled. isHighlighted does not read it.
     */
    private boolean m_autoRoutedTickets;


    @Override
    public String getName() {
        return m_username;
    }

    @Override
    public DestinationType getDestinationType() {
        return OrderRoutedEntityType.fromKey(m_entityType);
    }

    @Override
    public FilterSettings getFilterSettings() {
        return m_filterSettings;
    }

    public String getEntityName() {
        final int flow = BlotterTicketState.bypassFlowFlag();
        // With a zero flag, a null entity name falls back to the username.
        return flow == 0 && m_entityName != null ? m_entityName : m_username;
    }

    public String getPageName() {
        return m_pageName;
    }

    public WintabColorSchemaStyle getStyle() {
        return getColorScheme();
    }

    /** The user whose blotter this is. */
    public String getOwnerName() {
        return getName();
    }

    public DestinationType getEntityType() {
        return getDestinationType();
    }

    /** The title of the blotter's tab: its page name. */
    public String getTitle() {
        return getPageName();
    }

    @Override
    public IBlotterContent.TicketFilter getTicketFilter() {
        return IBlotterContent.TicketFilter.ANY;
    }

    @Override
    public WintabColorSchemaStyle getColorScheme() {
        final int flow = BlotterTicketState.bypassFlowFlag();
        // With a zero flag, content with no stored style takes the blotter tab's default style.
        return flow == 0 && m_style == null ? BlotterTab.defaultStyle() : m_style;

    }

    @Override
    public boolean isEnabled() {
        return m_autoRoutedTickets;
    }

    @Override
    public boolean isHighlighted() {
        return false;
    }

    public void setPageName(String p) {
        m_pageName = p;
    }

    /**
     * The filter passed in is not kept; getTicketFilter reports ANY in every case.
     */
    @Override
    public void setTicketFilter(IBlotterContent.TicketFilter ftn) {

    }

    public void setStyle(WintabColorSchemaStyle s) {
        m_style = s;
    }

    @Override
    public void setHighlighted(boolean highLighted) {
        m_autoRoutedTickets = highLighted;
    }

    public BlotterContent() {
    }

    public BlotterContent(final String username, final String entityName, final DestinationType type) {
        // Delegates to the full constructor with the blotter tab's default style.
        this(username, entityName, type, BlotterTab.defaultStyle());
    }

    public BlotterContent(final String username, final String entityName, final DestinationType type, final WintabColorSchemaStyle style) {
        final int flow = BlotterTicketState.bypassFlowFlag();
        m_username = username;
        m_entityName = entityName;
        m_entityType = OrderRoutedEntityType.toKey(type);
        m_style = style;
        // With a zero flag, the logged-in user's own blotter is named after the default page, and
        // any other blotter after its entity name or username.
        String name = flow == 0 && Log.areEqual(getName(), getClient().getUserName())
                ? TagType.DEFAULT_PAGE.text() : getEntityName();
        if (flow == 0) {
            // An empty base name is replaced by the default page text. The client's page-name
            // registry then makes the name unique from the base name plus a %s placeholder.
            if (Log.isEmpty(name)) {
                name = TagType.DEFAULT_PAGE.text();
            }
            m_pageName = getClient().getPageNames().makeUnique(name + "%s");
        }
    }

    @Override
    public boolean isVisible() {
        final int flow = BlotterTicketState.normalFlowFlag();
        // Only USER-type content can be visible. With a nonzero flag, it must also belong to the
        // logged-in user.
        if (flow == 0 || Log.areEqual(m_username, ClientApp.getInstance().getUserName())) {
            if (getDestinationType() == DestinationType.USER) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void initContent() {
    }

    @Override
    public boolean isCustomizable() {
        return false;
    }

    @Override
    public void restoreState(final Tabable storeTab) {
    }

    @Override
    public void restoreTabState(final int version, final TabEvent event) {
        final int flow = BlotterTicketState.bypassFlowFlag();
        // A tab is built for visible content, or for any content when the blotter options show
        // other blotters.
        if (flow != 0 || isVisible() || ClientApp.getInstance().getConfig().getBlotterOptions().showOtherBlotters()) {
            // A null filter, or any filter when the flag is nonzero, is replaced with a fresh one
            // before the tab is made.
            if (flow != 0 || m_filterSettings == null) {
                m_filterSettings = new FilterSettings();
            }
            final BlotterTab newTab = new BlotterTab(this);
            event.addTab(newTab, TabPlacement.appendAtEnd);
        }
    }

    @Override
    public ContentCopySettings getCopySettings() {
        // The copy settings depend on whether the current user's USER blotter tab has a window:
        // create gets true when no window is found.
        Tabable tab = getAppSettings().findTab(getClient().getUserName(), DestinationType.USER);
        Window windowTab = getAppSettings().findWindow(tab);
        return ContentCopySettings.create(getAppSettings(), windowTab == null);
    }
}
