package jfix;

/**
 * A farm's answer to an authentication challenge: the token that proves the session (8041).
 */
public class ProofResponse
{
	public static final int TOKEN_TAG = 8041;

	private final String token;

	public ProofResponse( SessionFixMessage message)
	{
		this.token = message.getField( TOKEN_TAG);
	}

	/** The token, or null when the farm sent none. */
	public String getToken() { return token; }

	@Override
	public String toString() { return "ProofResponse[" + (token == null ? "no token" : "token") + "]"; }
}
