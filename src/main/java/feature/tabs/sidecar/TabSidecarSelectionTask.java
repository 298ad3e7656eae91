/*
 * Action row for the tab sidecar: it runs the base action, then asks the selector source to edit
 * the current item's parent.
 */
package feature.tabs.sidecar;

import feature.sidecar.SidecarActionPanel;
import feature.sidecar.SidecarDataSource;
import feature.sidecar.SidecarListWindow;
import feature.tabs.ExportablePosition;

class TabSidecarSelectionTask extends
		SidecarActionPanel<SidecarListWindow<ExportablePosition, String>, ExportablePosition, String> {

	final SidecarDataSource selector;

	final TabSidecarPanel owner;

	TabSidecarSelectionTask(TabSidecarPanel owner,
			SidecarListWindow source, SidecarDataSource policy, SidecarDataSource selector) {

		super(source, policy);

		this.owner = owner;
		this.selector = selector;
	}

	/**
	 * The base action always runs first; when the guard state is set, the edit step follows only
	 * while the sidecar window is editing.
	 */
	@Override
	protected void performAction() {

		int[] z = TabSidecarWindow.getGuardState();

		super.performAction();

		if (z != null) {
                    if (!getSidecarWindow().isEditing()) {
                        return;
                    }
                }

		ExportablePosition object = (ExportablePosition) selector
				.getCurrentParentItem();

		selector.editItem(object, this);
	}

}
