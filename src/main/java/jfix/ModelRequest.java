package jfix;

/**
 * A request about an account's models: list accounts or models, create, update or delete one.
 * The answer is a DimensionResponse with the same request id.
 */
public class ModelRequest extends FixRequest
{
	/** The user message type of model requests and their answers (tag 6040). */
	public static final int MESSAGE_TYPE = 121;

	static final int OPERATION_TAG = 6905;
	static final int NAME_TAG = 6907;
	static final int VALUES_TAG = 6118;

	private final FixDimensionRequest$RequestType type;
	private final String account;
	private final String name;
	private final String value;

	/** account (tag 1), name (6907) and value (6118) are left out when null. */
	public ModelRequest( FixDimensionRequest$RequestType type, String account, String name, String value)
	{
		this.type = type;
		this.account = account;
		this.name = name;
		this.value = value;
	}

	public FixDimensionRequest$RequestType getType() { return type; }

	@Override
	public void encode( StringBuffer sb)
	{
		FixWriter.appendInt( sb, 6040, MESSAGE_TYPE);
		FixWriter.appendInt( sb, OPERATION_TAG, type.getCode());
		FixWriter.appendInt( sb, REQUEST_ID_TAG, getRequestId());
		FixWriter.appendTag( sb, 1, account);
		FixWriter.appendTag( sb, NAME_TAG, name);
		FixWriter.appendTag( sb, VALUES_TAG, value);
	}
}
