package jfix;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The answer to an account value request: the id of the request it answers, the account and the
 * values (key to text) it carries.
 */
public class AccountData
{
	private final int requestId;
	private final String account;
	private final Map<String, String> values;

	public AccountData( int requestId, String account, Map<String, String> values)
	{
		this.requestId = requestId;
		this.account = account;
		this.values = Collections.unmodifiableMap( new LinkedHashMap<String, String>( values));
	}

	/** Reads the request id (tag 6158), the account (tag 1) and the values (tag 6118, "KEY=VALUE,..."). */
	public static AccountData parse( SessionFixMessage message)
	{
		Map<String, String> values = new LinkedHashMap<String, String>();
		String text = message.getField( AccountValueRequest.KEYS_TAG);

		for (String pair : text == null ? new String[ 0] : text.split( ","))
		{
			int eq = pair.indexOf( '=');

			if (eq > 0)
			{
				values.put( pair.substring( 0, eq).trim(), pair.substring( eq + 1).trim());
			}
		}

		return new AccountData( message.getInt( FixRequest.REQUEST_ID_TAG), message.getField( 1), values);
	}

	public int getRequestId() { return requestId; }

	public String getAccount() { return account; }

	public Map<String, String> getValues() { return values; }
}
