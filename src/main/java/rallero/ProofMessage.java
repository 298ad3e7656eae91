package rallero;

import jfix.FixWriter;

/**
 * The answer to a farm's token proof request: the proof token that the login server handed out
 * (8040), framed as every FIX message.
 */
public class ProofMessage
{
	public static final String MESSAGE_TYPE = "A";
	static final int TOKEN_TAG = 8040;

	private final String token;

	public ProofMessage(String token)
	{
		this.token = token;
	}

	/** The framed message; flags other than 0 are written as they are. */
	public String build(int flags)
	{
		StringBuffer body = new StringBuffer();
		FixWriter.appendField(body, 35, MESSAGE_TYPE);
		FixWriter.appendField(body, TOKEN_TAG, token);
		if (flags != 0) {
			FixWriter.appendField(body, LoginMessage.FLAGS_TAG, flags);
		}
		return LoginMessage.frame(body.toString());
	}
}
