package twslaunch.trader.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * An action of the launcher's buttons.
 */
public abstract class LauncherAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	protected LauncherAction(String name) {
		super(name);
	}

	protected LauncherAction(String name, Icon icon) {
		super(name, icon);
	}
}
