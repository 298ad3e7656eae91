package feature.clearing.profiles;

import jfa.profiles.clearing.AllocationClearingDefault;

import jfix.SecurityType;

import feature.clearing.AccountResolver;

/**
 * A clearing profile: the default clearings that an allocation profile gives its orders, by
 * security type and exchange. The clearing defaults of one allocation profile
 * (jfa.profiles.clearing.AllocationClearingDefaultList) are one; the clearing manager finds them
 * by the profile's name.
 */
public interface ClearingProfile {
	/** @return The first default clearing for the type and exchange; null when there is none. */
	AllocationClearingDefault find(SecurityType type, String exchange);

	/**
	 * Gives each leg of the combo the profile's default clearing for the leg's type and exchange
	 * (a leg without one gets none), with the leg's open/close effect as its offset action. The
	 * resolver makes the clearing item of the account for each clearing given.
	 */
	default void apply(jalrorio.ProfileSink sink, AccountResolver resolver, String account, jalrorio.Combo combo) {
		for (int i = 0; i < combo.getLegCount(); i++) {
			jalrorio.ComboLeg leg = combo.getLeg(i);
			AllocationClearingDefault found = find(leg.getSecType(), leg.getExchange());
			if (found == null) {
				continue;
			}
			if (resolver != null) {
				resolver.resolve(account, found.getClearing(), account);
			}
			sink.put(i, new ProfileSpec(found.getClearing()), String.valueOf(leg.getEffect()));
		}
	}
}
