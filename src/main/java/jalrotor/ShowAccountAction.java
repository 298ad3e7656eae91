package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

/**
 * Stores the "show in base" choice of the account column menu's check box in the account settings.
 */
@SuppressWarnings("serial")
class ShowAccountAction extends TraderAction {
	private final AccountPopupMenu menu;

	ShowAccountAction(AccountPopupMenu menu, Tag tag) {
		super(tag);
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AccountPopupMenu.changeShowInBase(menu);
	}
}
