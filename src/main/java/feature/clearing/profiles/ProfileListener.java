package feature.clearing.profiles;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * Told the clearing, account and allocation profile that an order entry now has.
 */
public interface ProfileListener {
	void onClearingChanged(Clearing clearing, String clearingName, AccountSpec account, String profile, String profileId,
			boolean clearingModified);
}
