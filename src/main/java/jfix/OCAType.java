package jfix;

/**
 * What happens to the other orders of a one-cancels-all group when one fills (FIX OCA type).
 */
public enum OCAType
{
	/** Not in a group. */
	NONE( 0),
	/** Use the preset's choice. */
	DEFAULT( -1),
	/** Cancel the others, blocking overfills. */
	CANCEL_WITH_BLOCK( 1),
	/** Reduce the others by the filled size, blocking overfills. */
	REDUCE_WITH_BLOCK( 2),
	/** Reduce the others by the filled size. */
	REDUCE_NON_BLOCK( 3);

	public static final OCAType CANCELED = CANCEL_WITH_BLOCK;
	public static final OCAType REDUCED_PROTECTED = REDUCE_WITH_BLOCK;
	public static final OCAType REDUCED = REDUCE_NON_BLOCK;

	private final int code;

	OCAType( int code)
	{
		this.code = code;
	}

	/** The value of the OCA type tag. */
	public int getCode() { return code; }

	/** The type of a tag value; NONE for unknown values. */
	public static OCAType fromCode( int code)
	{
		for (OCAType type : values())
		{
			if (type.code == code)
			{
				return type;
			}
		}

		return NONE;
	}
}
