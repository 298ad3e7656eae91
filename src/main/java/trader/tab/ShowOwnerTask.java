package trader.tab;

import jclient.Currency;

import trader.common.WindowRegistry;

/**
 * Shows every tab book that holds a page of the owner; a permanent show also brings the book to
 * the front.
 */
class ShowOwnerTask implements WindowRegistry.Finder<Object> {

	final TabManager owner;
	final Currency currency;
	final boolean permanent;

	ShowOwnerTask(TabManager owner, Currency currency, boolean permanent) {
		this.owner = owner;
		this.currency = currency;
		this.permanent = permanent;
	}

	/** Never answers, so that the registry goes through every window. */
	@Override
	public Object find(Object window) {
		if (window instanceof TabEvent && ((TabEvent) window).hasPageOf(currency)) {
			TabEvent book = (TabEvent) window;
			book.setVisible(true);
			if (permanent) {
				book.toFront();
			}
		}
		return null;
	}
}
