package jfix;

/**
 * An event of the message layer about an account: the account and the message that caused it.
 */
public class FixEvent
{
	private final String account;
	private final SessionFixMessage message;

	public FixEvent( String account, SessionFixMessage message)
	{
		this.account = account;
		this.message = message;
	}

	public String getAccount() { return account; }

	public SessionFixMessage getMessage() { return message; }
}
