package jfix;

import jconnection.usermsg.MessageCodes;

/**
 * Asks for the summary of a model (user message MS): its values of one kind, for one account.
 * The answer is a ModelSummary.
 */
public class FixModelSummaryRequest extends FixRequest
{
	/** The kinds of summary data. */
	public enum DataType
	{
		CASH,
		POSITIONS,
		VALUES
	}

	/** The user message type of model summary requests and their answers. */
	public static final int MESSAGE_TYPE = MessageCodes.fromName( "MS");

	static final int DATA_TYPE_TAG = 6909;

	private final String account;
	private final String modelId;
	private final DataType dataType;

	public FixModelSummaryRequest( String account, String modelId, DataType dataType)
	{
		this.account = account;
		this.modelId = modelId;
		this.dataType = dataType;
	}

	public DataType getDataType() { return dataType; }

	@Override
	public void encode( StringBuffer sb)
	{
		FixWriter.appendInt( sb, 6040, MESSAGE_TYPE);
		FixWriter.appendInt( sb, REQUEST_ID_TAG, getRequestId());
		FixWriter.appendTag( sb, 1, account);
		FixWriter.appendTag( sb, ModelRequest.NAME_TAG, modelId);
		FixWriter.appendTag( sb, DATA_TYPE_TAG, dataType.name());
	}
}
