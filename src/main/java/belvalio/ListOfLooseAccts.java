package belvalio;

import mivalia.ListOfStrings;

/**
 * The accounts the user picked by hand in the account selector, kept in the settings as its
 * history.
 */
public class ListOfLooseAccts extends ListOfStrings {

	private static final long serialVersionUID = 1L;

	/** Adds the account to the history unless it is there already. */
	public void addItem(String account) {
		if (!contains(account)) {
			add(account);
		}
	}
}
