package feature.cttscan;

/**
 * How a CTT quote's quantity compares with the IBCo and MATS sizes: within both (STATE_1), above
 * the IBCo size only (STATE_2) or above the MATS size (STATE_3); the old style has no states.
 */
public enum CTTState {
	UNKNOWN,
	STATE_OLD_STYLE,
	STATE_1,
	STATE_2,
	STATE_3
}
