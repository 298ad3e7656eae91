package veldaren;

import javax.swing.ToolTipManager;

/**
 * Help marker whose tool tip text a subclass may work out when it is asked for.
 */
public class HelpLabel extends HelpIcon {

	public HelpLabel() {
		super(null);
		ToolTipManager.sharedInstance().registerComponent(this);
	}

	public HelpLabel(String helpText) {
		super(helpText);
	}
}
