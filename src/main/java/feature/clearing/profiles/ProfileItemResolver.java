package feature.clearing.profiles;

import feature.clearing.AccountResolver;
import feature.clearing.ClearingItem;

import jclient.ClientApp;

import jfa.profiles.clearing.AllocationClearingDefault;

import jfix.SecurityType;

/**
 * Resolves the clearing item of an allocation profile through its clearing defaults: the item of
 * the clearing account under the clearing that the profile gives orders of the security type on
 * the exchange.
 */
public final class ProfileItemResolver {
	private ProfileItemResolver() {
	}

	/**
	 * @return The resolver's item of the clearing account for the profile under the profile's
	 *         default clearing; null when the profile has no default for the type and exchange, or
	 *         the resolver has no such item.
	 */
	public static ClearingItem resolve(String clearAccount, SecurityType type, String profileName, AccountResolver resolver,
			String exchange) {
		ClearingProfile profile = ClientApp.instance().clearingManager().profiles().findProfile(profileName);
		AllocationClearingDefault entry = profile == null ? null : profile.find(type, exchange);
		return entry == null || resolver == null ? null : resolver.find(clearAccount, entry.getClearing(), profileName);
	}
}
