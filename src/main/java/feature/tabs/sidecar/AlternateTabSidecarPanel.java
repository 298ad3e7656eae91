package feature.tabs.sidecar;

import javax.swing.border.EmptyBorder;

import feature.sidecar.SidecarDataSource;
import feature.sidecar.SidecarListWindow;
import feature.tabs.ExportablePosition;

/**
 * The tab sidecar's panel in the alternate layout: the same rows, without the frame's margins.
 */
class AlternateTabSidecarPanel extends TabSidecarPanel {

	AlternateTabSidecarPanel(TabSidecarWindow sidecar,
			SidecarDataSource<SidecarListWindow<ExportablePosition, String>, ExportablePosition, String> dataSource,
			ReadOnlyTabSidecarSource tabSource) {
		super(sidecar, dataSource, tabSource);
	}

	@Override
	protected void reloadTabs() {
		super.reloadTabs();
		setBorder(new EmptyBorder(0, 0, 0, 0));
	}
}
