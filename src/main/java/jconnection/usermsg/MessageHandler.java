package jconnection.usermsg;

import jconnection.AccountMessageListener;

/**
 * A handler that a router sets for one message type: it takes every message it is routed, and
 * subclasses handle them in onMessage. Setting the plain handler for a type drops what a
 * previous handler did with it.
 */
public class MessageHandler implements AccountMessageListener
{
	@Override
	public boolean isAllowed( int messageType)
	{
		return true;
	}
}
