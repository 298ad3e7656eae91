package jfix;

import jconnection.usermsg.MessageCodes;

/**
 * Asks for the exercise data of an option position (user message EQ): the contract id and its
 * symbol.
 */
public class ExerciseQuery extends FixRequest
{
	/** The user message type of exercise queries and their answers. */
	public static final int MESSAGE_TYPE = MessageCodes.fromName( "EQ");

	private final int conid;
	private final String symbol;

	public ExerciseQuery( int conid, String symbol)
	{
		this.conid = conid;
		this.symbol = symbol;
	}

	public int getConid() { return conid; }

	@Override
	public void encode( StringBuffer sb)
	{
		FixWriter.appendInt( sb, 6040, MESSAGE_TYPE);
		FixWriter.appendInt( sb, REQUEST_ID_TAG, getRequestId());
		FixWriter.appendInt( sb, 6008, conid);
		FixWriter.appendTag( sb, 55, symbol);
	}
}
