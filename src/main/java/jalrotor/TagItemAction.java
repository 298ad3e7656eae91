package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the column settings of the menu's table: the configuration page named by the menu's
 * title, over the component the menu was shown on.
 */
class TagItemAction implements ActionListener {
	private final AccountPopupMenu menu;

	TagItemAction(AccountPopupMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AccountPopupMenu.getConfiguration(menu).open(AccountPopupMenu.getTitle(menu), menu.getPopupMenu().getInvoker());
	}
}
