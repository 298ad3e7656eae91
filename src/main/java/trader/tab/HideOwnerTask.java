package trader.tab;

import jclient.Currency;

import trader.common.WindowRegistry;

/**
 * Hides every tab book that holds a page of the owner; with exceptHidden, a book that also holds
 * a page of no owner stays up, so that only books of owned (hidden) pages are hidden.
 */
class HideOwnerTask implements WindowRegistry.Finder<Object> {

	final TabManager owner;
	final Currency currency;
	final boolean exceptHidden;

	HideOwnerTask(TabManager owner, Currency currency, boolean exceptHidden) {
		this.owner = owner;
		this.currency = currency;
		this.exceptHidden = exceptHidden;
	}

	/** Never answers, so that the registry goes through every window. */
	@Override
	public Object find(Object window) {
		if (window instanceof TabEvent && ((TabEvent) window).hasPageOf(currency)) {
			TabEvent book = (TabEvent) window;
			if (!exceptHidden || !book.hasPageOf(null)) {
				book.setVisible(false);
			}
		}
		return null;
	}
}
