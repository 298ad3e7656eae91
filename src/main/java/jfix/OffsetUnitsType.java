package jfix;

/**
 * The unit a price offset is given in.
 */
public enum OffsetUnitsType
{
	AMOUNT,
	PERCENT,
	TICKS;

	/** Every unit, in display order. */
	public static final OffsetUnitsType [] ALL = values();
}
