package veldaren.wintab;

import javax.swing.JToolBar;

/**
 * The toolbar a wintab host shows above its panel; it stays where it is put.
 */
public class WintabToolbar extends JToolBar {

	public WintabToolbar() {
		setFloatable(false);
	}
}
