/*
 * Supplies the editable tab list for the tab sidecar, backed by the shared tab group and the
 * owning window's tab bar. Listing merges group tabs with tab bar tabs, while lookup, current
 * item, selection and opening all go through the tab bar. Change listeners are registered on the
 * shared group, so panels refresh when it reports changes. Creating and deleting are allowed and
 * editing is not; the tag getters give the text keys for each part of the list.
 */
package feature.tabs.sidecar;

import feature.common.db.DbChangeListener;
import feature.desktop.AccountData;
import feature.layoutlib.LayoutHelper;
import feature.messages.MessageKeys;
import feature.sidecar.AbstractSidecarDataSource;
import feature.sidecar.SidecarListPanel;
import feature.sidecar.SidecarListWindow;
import feature.sidecar.SidecarRequest;
import feature.tabs.ExportablePosition;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

class TabSidecarDataSource extends
		AbstractSidecarDataSource<SidecarListWindow<ExportablePosition, String>, ExportablePosition, String> {

	private final AccountData window;

	protected AccountData getWindow() {
		return window;
	}

	protected TabSidecarDataSource(AccountData window) {
		this.window = window;
	}


	/**
	 * Refreshes the shared group before reading it, then builds a fresh list with the group tabs
	 * first and the tab bar tabs after them.
	 */
	@Override
	public List<ExportablePosition> getItems() {
                TabSidecarWindow.getSharedTabGroup().refresh();
		List<ExportablePosition> list = new ArrayList<ExportablePosition>();

		list.addAll(TabSidecarWindow.getSharedTabGroup().getTabs());

		list.addAll(window.getTabBar().getTabs(false));

		return list;
	}

	@Override
	public ExportablePosition getItem(String id) {
            return window.getTabBar().findTab(id);
	}
        
	/**
	 * If no tab is active, getParent is called on null and throws NullPointerException.
	 */
	@Override
	public ExportablePosition getCurrentParentItem() {
            return window.getTabBar().getActiveTab().getParent();
	}

	@Override
	public ExportablePosition getCurrentItem() {
            return window.getTabBar().getActiveTab();
	}
    
	@Override
	public void openEditor() {
		LayoutHelper.openEditor();
	}
        
	/**
	 * Activates by the tab's name, while selectItemById opens by id.
	 */
	@Override
	public void selectItem(ExportablePosition object) {
            window.getTabBar().activateTab(object.getName());
	}

	@Override
	public void selectItemById(String id) {
		window.getTabBar().openTab(id);
	}

	@Override
	public boolean canSelect() {
		return true;
	}

	@Override
	public void create(SidecarRequest<ExportablePosition, String> request) {
		TabSidecarWindow.getSharedTabGroup().createTab(window, request.getValue());
	}

	@Override
	public void addListener(DbChangeListener<ExportablePosition> listener) {
		TabSidecarWindow.getSharedTabGroup().addListener(listener);
	}

	@Override
	public void removeListener(DbChangeListener<ExportablePosition> listener) {
		TabSidecarWindow.getSharedTabGroup().removeListener(listener);
	}


	@Override
	public boolean canDelete() {
		return true;
	}

	@Override
	public boolean canCreate() {
		return true;
	}

	@Override
	public boolean canEdit() {
		return false;
	}

	/**
	 * Returns true only after the user confirms in a dialog placed on the panel's window. With a
	 * null panel no dialog can be shown, so the delete is refused. The tab is removed from the
	 * shared group only while the guard state is set; otherwise a confirmed delete returns true
	 * without changing the group here.
	 */
	@Override
	public boolean deleteItem(ExportablePosition object,
			SidecarListPanel<SidecarListWindow<ExportablePosition, String>, ExportablePosition, String> panel) {
            
                boolean creationMode = TabSidecarWindow.getGuardState() != null;

		if (panel != null) {
			if (!MessageKeys.TAB_DELETE_CONFIRMATION.confirm( //
					SwingUtilities.getWindowAncestor(panel), //
					object.getName(), //
					0, //
					TagType.TAB_DELETE_CONFIRM)) {
                            return false;
			}
			
                        if (creationMode) {
                            TabSidecarWindow.getSharedTabGroup().removeTab(object);
                        }
                        return true;
		}

		return false;
	}

        
	@Override
	public boolean editItem(ExportablePosition object,
			SidecarListPanel<SidecarListWindow<ExportablePosition, String>, ExportablePosition, String> panel) {
		return false;
	}

	@Override
	public boolean isItemEnabled(ExportablePosition object) {
		return object.isEnabled();
	}

	@Override
	public TagDescription getTitleTag() {
		return TagType.TABS_TITLE;
	}

	@Override
	public TagDescription getHeaderTag() {
		return TagType.TABS_HEADER;
	}

	@Override
	public TagDescription getEmptyTag() {
		return TagType.TABS_EMPTY;
	}

	@Override
	public TagDescription getCreateTag() {
		return TagType.TAB_CREATE;
	}

	@Override
	public TagDescription getDeleteTag() {
		return TagType.TAB_DELETE;
	}

	@Override
	public TagDescription getEditTag() {
		return TagType.TAB_EDIT;
	}

	@Override
	public TagDescription getTooltipTag() {
		return TagType.TABS_TOOLTIP;
	}
}
