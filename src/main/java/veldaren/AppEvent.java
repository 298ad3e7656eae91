package veldaren;

import javax.swing.JPopupMenu;

/**
 * Popup menu of the application's windows, styled by the active look and feel.
 */
public class AppEvent extends JPopupMenu {

	public AppEvent() {
		setLightWeightPopupEnabled(true);
	}
}
