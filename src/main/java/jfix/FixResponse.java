package jfix;

/**
 * The answer to a request: its request id and, when the server refused it, the reason (58).
 */
public class FixResponse
{
	private final int requestId;
	private final String rejectText;

	public FixResponse( SessionFixMessage message)
	{
		this.requestId = message.getInt( FixRequest.REQUEST_ID_TAG);
		this.rejectText = message.getField( 58);
	}

	public int getRequestId() { return requestId; }

	/** The reason of a refusal, or null when the request was accepted. */
	public String getRejectText() { return rejectText; }

	public boolean isRejected() { return rejectText != null  &&  rejectText.trim().length() > 0; }
}
