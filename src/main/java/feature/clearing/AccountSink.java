package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * Takes the clearing and account that the user selected.
 */
public interface AccountSink {
	void setClearing(Clearing clearingType, String clearingCode, AccountSpec accountSpec, String selectedItem,
			String accountId, boolean force);
}
