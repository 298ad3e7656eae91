package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jconnection.usermsg.MessageCodes;

/**
 * Asks the server for the funds data of accounts (user message AD): what each account may
 * withdraw. The answer is a WithdrawalInfo an account.
 */
public class AccountDataRequest extends FixRequest
{
	/** The user message type of account data requests and their answers. */
	public static final int MESSAGE_TYPE = MessageCodes.fromName( "AD");

	private final List<String> accounts;

	public AccountDataRequest( String account)
	{
		this( Collections.singletonList( account));
	}

	/** A null list (no accounts given) asks for the data of every account of the session. */
	public AccountDataRequest( List<String> accounts)
	{
		this.accounts = accounts == null ? Collections.<String>emptyList() : new ArrayList<String>( accounts);
	}

	public List<String> getAccounts() { return Collections.unmodifiableList( accounts); }

	@Override
	public void encode( StringBuffer sb)
	{
		FixWriter.appendInt( sb, 6040, MESSAGE_TYPE);
		FixWriter.appendInt( sb, REQUEST_ID_TAG, getRequestId());

		if (!accounts.isEmpty())
		{
			FixWriter.appendTag( sb, 1, String.join( ",", accounts));
		}
	}
}
