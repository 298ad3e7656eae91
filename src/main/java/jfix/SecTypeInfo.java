package jfix;

/**
 * What the analysis tools ask of a contract's security type.
 */
public interface SecTypeInfo
{
	/** True when an option pricing model can value contracts of the type. */
	boolean supportsOptionModel();

	/** True when prices of contracts of the type are scaled by the contract's multiplier. */
	boolean usesMultiplier();
}
