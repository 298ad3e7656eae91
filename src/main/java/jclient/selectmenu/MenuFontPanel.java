package jclient.selectmenu;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A row of the company search menu. It takes the menu font of the look and feel, so its texts
 * match the menu's entries.
 */
class MenuFontPanel extends JPanel {

	@Override
	public void updateUI() {
		super.updateUI();
		if (UIManager.getFont("Menu.font") != null) {
			setFont(UIManager.getFont("Menu.font"));
		}
	}
}
