package veldaren;

import javax.swing.JMenu;

/**
 * Menu of a panel's menu bar; disabling it disables its items too.
 */
public class PanelMenu extends JMenu {

	public PanelMenu(String title) {
		super(title);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (int i = 0; i < getItemCount(); i++) {
			if (getItem(i) != null) {
				getItem(i).setEnabled(enabled);
			}
		}
	}
}
