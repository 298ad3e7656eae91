package feature.clearing.profiles;

import jfa.profiles.clearing.AllocationClearingDefault;

import jfix.SecurityType;

/**
 * A clearing profile: the default clearings that an allocation profile gives its orders, by
 * security type and exchange. The clearing defaults of one allocation profile
 * (jfa.profiles.clearing.AllocationClearingDefaultList) are one; the clearing manager finds them
 * by the profile's name.
 */
public interface ClearingProfile {
	/** @return The first default clearing for the type and exchange; null when there is none. */
	AllocationClearingDefault find(SecurityType type, String exchange);
}
