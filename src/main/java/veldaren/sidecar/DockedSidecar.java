package veldaren.sidecar;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * A sidecar docked beside any window: docking installs it beside the window's frame and files it
 * under its kind in the given holder, where the window's code finds it again; open() shows it.
 */
public class DockedSidecar extends Sidecar {

	/** Installs the sidecar beside the window (or the frame that holds it), kept by the registry. */
	public void dock(SidecarType type, Window window, SidecarContainer registry) {
		JFrame frame = window instanceof JFrame ? (JFrame)window
				: (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, window);
		attach(type, frame, registry);
	}
}
