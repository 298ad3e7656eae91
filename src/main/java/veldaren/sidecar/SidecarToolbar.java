package veldaren.sidecar;

import javax.swing.Action;
import javax.swing.JToolBar;

/**
 * The tool bar in a sidecar header: it cannot be dragged off and holds the sidecar's toggle
 * action as its button.
 */
public class SidecarToolbar extends JToolBar {

	private static final long serialVersionUID = 1L;

	public SidecarToolbar(String name, Action toggle) {
		super(name);
		setFloatable(false);
		setRollover(true);
		setOpaque(false);
		setBorderPainted(false);
		add(toggle).setFocusable(false);
	}
}
