package jfix;

/**
 * When an option may be exercised: any day until expiry, or only at expiry.
 */
public enum OptionExerciseStyle
{
	AMERICAN,
	EUROPEAN
}
