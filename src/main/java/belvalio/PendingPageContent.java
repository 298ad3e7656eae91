/*
 * Builds and copies the content of a pending-orders page. The pending type is captured from an
 * open tab through loadFromTab or copied from another instance, and createPage uses it with a
 * layout resolved from the page setting. getCopySettings bases its decision on whether the page
 * manager already holds a pending model of that type.
 */
package belvalio;

import jclient.PendingModel;
import jclient.PositionModel;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

import jfix.PendingType;

import trader.tab.Tabable;

public class PendingPageContent extends MainContent {

    private PendingType m_pendingType;

    @Override
    protected PositionModel createPage() {
        final PositionModel page = new PendingModel( resolveLayout(), m_pendingType);
        // The orders-panel flag from the setting is applied before initPage runs.
        page.getPageManager().setOrdersPanel(getSetting().isShowOrdersPanel() );
        initPage( page);
        return page;
    }

    private Layout resolveLayout() {
        final Layout layout;
        // The setting value "Default" selects a copy of the default layout; any other name is
        // looked up by name, and both results pass through applyLayout.
        if( getSetting().getLayout().equals( "Default")) {
            layout = LayoutConstants.DEFAULT.copy();
        }
        else {
            final String id = getSetting().getLayout();
            layout = LayoutConstants.forName( id);
        }

        return applyLayout(layout);
    }

    @Override
    public void loadFromTab(Tabable t) {
        super.loadFromTab( t);
        // The pending type is taken from the tab's page through canDrop.
        m_pendingType = t.getPage().canDrop();
    }

    void copyPendingType(PendingPageContent source) {
        m_pendingType = source.m_pendingType;
    }

    @Override
    public ContentCopySettings getCopySettings() {
        final PendingModel existing = getClient().getPageManager()
                .getPendingModel( m_pendingType);
        // The second argument is true only when no pending model of this type exists yet.
        final ContentCopySettings settings = ContentCopySettings.create(
                getAppSettings(), existing == null);

        // The copy listener is given this content.
        settings.setCopyListener( new PendingPageCopyListener( this) );
        return settings;
    }
}
