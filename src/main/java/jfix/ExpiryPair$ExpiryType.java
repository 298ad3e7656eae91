package jfix;

/**
 * Whether an expiry is a regular (monthly) one.
 */
public enum ExpiryPair$ExpiryType
{
	REGULAR,
	NON_REGULAR
}
