package feature.clearing;

import jalrotor.def.AccountSpec;

import jfix.SecurityType;

import norrivio.attribs.Clearing;

/**
 * Sets up the clearing of an order entry once its account has been chosen: a single account
 * clears under its own clearing; otherwise the entry's resolver gives the item of the account,
 * whose text names the clearing. The handler is told the result.
 */
public class ClearingSetup {

	private ClearingSetup() {
	}

	public static void init(AccountContext context, ClearingHandler handler, boolean singleAccount, SecurityType type) {
		AccountSpec account = context.getAccountSpec();
		Clearing clearing = context.getClearing();
		String clearingName = handler.getClearingName();
		AccountResolver resolver = context.getResolver();
		if (!singleAccount && type != null && handler.isClearingSupported() && resolver != null && account != null) {
			ClearingItem item = resolver.resolve(account.getName(), clearing, account.getName());
			if (item != null) {
				clearingName = item.getDisplayText();
			}
		}
		handler.onClearingChanged(clearing, clearingName, account, context.getProfileName(), context.getProfileName(), false);
	}
}
