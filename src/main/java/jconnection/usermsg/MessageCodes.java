package jconnection.usermsg;

import jconnection.AccountMessageListener;

/**
 * The user message router of a connection, and the codes of the user message types (tag 6040).
 * A type named by two letters, e.g. "UM", has the code (first letter * 256 + second letter).
 */
public class MessageCodes extends MessageRouter
{
	/** The code of a type name; the characters of a longer name are folded in the same way. */
	public static int fromName( String name)
	{
		int code = 0;

		for (int i = 0; i < name.length(); i++)
		{
			code = code * 256 + name.charAt( i);
		}

		return code;
	}

	public void register( int messageType, AccountMessageListener listener)
	{
		setListener( messageType, listener);
	}
}
