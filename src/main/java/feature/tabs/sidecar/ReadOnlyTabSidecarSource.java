/*
 * Serves the shared predefined tab list as a sidecar source that can be listed and loaded but not
 * selected, deleted or edited. Its reads go straight to the settings object that TabSidecarWindow
 * exposes, so every instance sees the same list. Creating from it makes a predefined tab in the
 * shared tab group for the owning window.
 */
package feature.tabs.sidecar;

import feature.desktop.AccountData;
import feature.sidecar.SidecarListPanel;
import feature.sidecar.SidecarListWindow;
import feature.sidecar.SidecarRequest;
import feature.tabs.ExportablePosition;

import java.util.List;

import jutils.Log;
import jutils.async.AsyncCallback;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class ReadOnlyTabSidecarSource extends TabSidecarDataSource {

    protected ReadOnlyTabSidecarSource(AccountData window) {
        super(window);
    }

    /**
     * Asynchronous counterpart of getItems: the settings object hands the list to the callback,
     * which TabSidecarPanel supplies as a TabLoadCallback.
     */
    public void loadTabs(AsyncCallback<List<ExportablePosition>> callback) {
        TabSidecarWindow.getSharedTabSettings().loadTabs(callback);
    }

    @Override
    public List<ExportablePosition> getItems() {
        return TabSidecarWindow.getSharedTabSettings().getTabs();
    }

    @Override
    public ExportablePosition getItem(String id) {
        return TabSidecarWindow.getSharedTabSettings().getTab(id);
    }

    /**
     * No tab counts as current for this source, so both current-item queries return null instead
     * of the tab bar's active tab.
     */
    @Override
    public ExportablePosition getCurrentParentItem() {
        return null;
    }

    @Override
    public ExportablePosition  getCurrentItem() {
        return null;
    }
        
        /**
         * Selection only logs a warning; no tab is activated or opened, by object here or by id
         * below.
         */
        @Override
    public void selectItem(ExportablePosition id) {
        Log.warning("not supported");
    }

    @Override
    public void selectItemById(String id) {
        Log.warning("not supported");
    }

    @Override
    public void create(SidecarRequest<ExportablePosition, String> request) {
        TabSidecarWindow.getSharedTabGroup().createPredefinedTab(getWindow(),
                request.getValue());
    }

    /**
     * Deletion is reported as unavailable, and deleteItem and editItem below return false without
     * touching the item.
     */
    @Override
    public boolean canDelete() {
        return false;
    }

    @Override
    public boolean deleteItem(ExportablePosition object,
            SidecarListPanel<SidecarListWindow<ExportablePosition, String>, ExportablePosition, String> panel) {
        return false;
    }

    @Override
    public boolean editItem(ExportablePosition object,
            SidecarListPanel<SidecarListWindow<ExportablePosition, String>, ExportablePosition, String> panel) {
        return false;
    }
    
    @Override
    public TagDescription getHeaderTag() {
        return TagType.PREDEFINED_TABS_HEADER;
    }

    @Override
    public TagDescription getTooltipTag() {
        return TagType.PREDEFINED_TABS_TOOLTIP;
    }
    
}
