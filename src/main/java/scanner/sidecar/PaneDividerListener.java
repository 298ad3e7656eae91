/*
 * Persists a sidecar scanner page's split-pane divider position. On each dividerLocation change
 * that moves the divider away from the page's saved value, it updates the saved value, the first
 * scanner content and the page's template. It then saves that template through the manager's
 * template store.
 */
package scanner.sidecar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jclient.ClientApp;

import jutils.Log;

import scanner.sidecar.vehicle.SidecarScannerTemplate;

class PaneDividerListener implements PropertyChangeListener {
	final MosaicScannerPage pane;

	PaneDividerListener(MosaicScannerPage page) {
		pane = page;
	}
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (!Log.isEqual(evt.getPropertyName(), "dividerLocation")) {
			return;
		}

		// Events that leave the divider at the position already saved are ignored, so an unchanged
		// value is not saved again.
		if (MosaicScannerPage.getPaneState(pane).getSplitPane().getDividerLocation() == MosaicScannerPage.getSavedDividerLocation(pane)) {
			return;
		}

		SidecarScannerTemplate templ = pane.getSidecarContent().toTemplate();
		// Only a persistent, completed template gets saved, and only while the sidecar manager is
		// enabled.
		if (!templ.isPersistent()) {
			return;
		}

		if (!templ.isCompleted()) {
			return;
		}


		if (!SidecarScannerManager.isEnabled()) {
			return;
		}

		// The new position is recorded first, so the check above skips later events that report
		// the same value.
		MosaicScannerPage.setSavedDividerLocation(pane, MosaicScannerPage.getPaneState(pane).getSplitPane().getDividerLocation());
		int divLoc = MosaicScannerPage.getPaneState(pane).getSplitPane().getDividerLocation();
		pane.getSidecarContent().getContent(0).setDividerLocation(divLoc);

		templ.setDividerLocation(divLoc);
		ClientApp.instance().sidecarScannerManager().getTemplateStore().save(templ, pane);
	}
}
