package veldaren.sidecar;

import java.awt.Dimension;

/**
 * A window whose content scrolls: panels placed in it read its size and its scroll pane's policies.
 */
public interface ScrollHost {

	Dimension getSize();

	SidecarDialog.ContentHost getContent();
}
