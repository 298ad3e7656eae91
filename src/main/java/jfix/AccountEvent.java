package jfix;

/**
 * A notice about the account that the server sends at logon (restrictions, a pending
 * agreement...): the account, the kind of notice and its text.
 */
public class AccountEvent
{
	private final String account;
	private final int type;
	private final String text;

	public AccountEvent( String account, int type, String text)
	{
		this.account = account;
		this.type = type;
		this.text = text;
	}

	public String getAccount() { return account; }

	public int getType() { return type; }

	public String getText() { return text; }
}
