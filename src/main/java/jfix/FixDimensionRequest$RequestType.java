package jfix;

/**
 * The operations of a model (dimension) request, with the codes tag 6905 carries.
 */
public enum FixDimensionRequest$RequestType
{
	GET_ACCOUNTS( 1),
	GET_MODELS( 2),
	CREATE_MODEL( 3),
	UPDATE_MODEL( 4),
	DELETE_MODEL( 5),
	ADD_ACCOUNT( 6),
	REMOVE_ACCOUNT( 7);

	private final int code;

	FixDimensionRequest$RequestType( int code)
	{
		this.code = code;
	}

	public int getCode() { return code; }

	/** The operation of a code; null for unknown codes. */
	public static FixDimensionRequest$RequestType fromCode( int code)
	{
		for (FixDimensionRequest$RequestType type : values())
		{
			if (type.code == code)
			{
				return type;
			}
		}

		return null;
	}
}
