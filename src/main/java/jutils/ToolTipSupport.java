package jutils;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/** Whether a component shows tooltips: it has tooltip text while the tooltip manager is on. */
public final class ToolTipSupport {

	private ToolTipSupport() {
	}

	public static boolean isRegistered(JComponent c, ToolTipManager manager) {
		return c != null && manager.isEnabled() && c.getToolTipText() != null;
	}
}
