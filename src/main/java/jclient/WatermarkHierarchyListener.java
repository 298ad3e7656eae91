/*
 * Keeps a watermark attached to its owner's root pane as the component hierarchy changes. When
 * that root pane differs from the stored one, a visible watermark is removed, the new root pane is
 * stored and the watermark is restored. The watermark is then resized to its size component, or to
 * the root pane when there is none, reset, and a repaint is requested within 300 ms.
 */
package jclient;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JRootPane;

import trader.common.ui.UiUtils;

class WatermarkHierarchyListener implements HierarchyListener {
	final JWatermark watermark;

	WatermarkHierarchyListener(JWatermark jWatermark) {
		this.watermark = jWatermark;
	}

	@Override
	public void hierarchyChanged(HierarchyEvent hierarchyEvent) {
		boolean hasLogs = ClientApp.getLogs() != null;
		JRootPane jRootPane = UiUtils.findRootPane(JWatermark.ownerOf(this.watermark));
		if (!hasLogs) {
			if (jRootPane == JWatermark.rootPaneOf(this.watermark)) {
				return;
			}
		}
		// A null root pane, for example when the owner is detached, leaves the watermark
		// untouched.
		if (jRootPane != null) {
			boolean hidden = JWatermark.isHidden(this.watermark);
			if (!hasLogs) {
				if (!hidden) {
					this.watermark.remove();
				}
				JWatermark.assignRootPane(this.watermark, jRootPane);
			}
			if (!hidden) {
				this.watermark.restore();
			}
			Component component = JWatermark.sizeComponentOf(this.watermark);
			Dimension dimension;
			if (!hasLogs) {
				dimension = component == null ? jRootPane.getSize() : JWatermark.sizeComponentOf(this.watermark).getSize();
			} else {
				dimension = component == null ? jRootPane.getSize() : component.getSize();
			}
			this.watermark.setSize(dimension);
			this.watermark.reset();
			this.watermark.repaint(300L);
		}
	}
}
