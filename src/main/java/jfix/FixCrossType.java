package jfix;

/**
 * Whether an order crosses against another order, and on which side of the cross it is.
 */
public enum FixCrossType
{
	NONE,
	/** The order that starts the cross. */
	PRIMARY,
	/** The order it is crossed against. */
	SECONDARY,
	/** A cross entered in the blotter. */
	BLOTTER_CROSS
}
