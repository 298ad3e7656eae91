package veldaren.sidecar;

import javax.swing.JComponent;

/**
 * A sidecar that shows a panel of its own (its buttons) in the footer of its root pane.
 */
public interface SidecarContentHost {

	JComponent getContainer();
}
