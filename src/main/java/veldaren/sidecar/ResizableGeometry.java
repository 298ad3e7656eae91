package veldaren.sidecar;

import java.awt.Dimension;
import java.awt.Window;

/**
 * Sidecar geometry whose size follows the content: the preferred size of the dialog, but never
 * narrower than its default width nor lower than its minimum content height.
 */
public class ResizableGeometry extends SidecarGeometry {

	public ResizableGeometry(Window context) {
		super(context);
	}

	public Dimension computeSize(SidecarDialog dialog) {
		Dimension pref = dialog.getPreferredSize();
		return new Dimension(Math.max(dialog.getDefaultWidth(), pref.width),
				Math.max(dialog.getMinimumContentHeight(), pref.height));
	}
}
