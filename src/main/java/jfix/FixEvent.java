package jfix;

/**
 * An event of the message layer about an account: the account and the message that caused it.
 */
public class FixEvent
{
	private final String account;
	private final FixMessage2 message;

	public FixEvent( String account, FixMessage2 message)
	{
		this.account = account;
		this.message = message;
	}

	public String getAccount() { return account; }

	public FixMessage2 getMessage() { return message; }
}
