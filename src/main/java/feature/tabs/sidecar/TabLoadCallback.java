/*
 * Finishes an asynchronous tab load by rebuilding the owning panel with the loaded list, or with
 * an empty list on failure. It then revalidates the panel and asks its sidecar window to update
 * its layout.
 */
package feature.tabs.sidecar;

import feature.tabs.ExportablePosition;

import java.util.Collections;
import java.util.List;

import jutils.async.BaseAsyncCallback;

class TabLoadCallback extends BaseAsyncCallback<List<ExportablePosition>> {

	final TabSidecarPanel panel;

	TabLoadCallback(TabSidecarPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onSuccess(List<ExportablePosition> result) {
            applyTabs(result);
	}

	@Override
	public void onFailure(Throwable broadcastException) {
            applyTabs(Collections.emptyList());
	}

	private void applyTabs(List<ExportablePosition> tabs) {
		TabSidecarPanel.pushTabs(panel, tabs);
		panel.revalidate();
		TabSidecarPanel.getSidecar(panel).updateLayout();
	}
}
