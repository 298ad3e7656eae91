package twslaunch.veldaren;

import javax.swing.JButton;

import twslaunch.trader.action.LauncherAction;

/**
 * A button of the launcher, driven by its action.
 */
public class MarketDepthSection extends JButton {
	private static final long serialVersionUID = 1L;

	public MarketDepthSection(LauncherAction action) {
		super(action);
	}
}
