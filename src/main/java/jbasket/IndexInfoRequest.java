package jbasket;

import jconnection.usermsg.MessageCodes;

import jfix.FixRequest;
import jfix.FixWriter;

/**
 * Asks for the list of indexes and their constituents (user message IX), on behalf of the
 * requester named.
 */
public class IndexInfoRequest extends FixRequest
{
	/** The user message type of index list requests and their answers. */
	public static final int MESSAGE_TYPE = MessageCodes.fromName( "IX");

	private final String requester;

	public IndexInfoRequest( String requester)
	{
		this.requester = requester;
	}

	public String getRequester() { return requester; }

	@Override
	public void encode( StringBuffer sb)
	{
		FixWriter.appendInt( sb, 6040, MESSAGE_TYPE);
		FixWriter.appendInt( sb, REQUEST_ID_TAG, getRequestId());
		FixWriter.appendTag( sb, 58, requester);
	}
}
