package jconnection.service;

import jfix.SessionFixMessage;

/**
 * A message that came in on a service connection, handed to each service: the connection it
 * came on and the message.
 */
public class Message
{
	private final ServiceRequest connection;
	private final SessionFixMessage message;

	public Message( ServiceRequest connection, SessionFixMessage message)
	{
		this.connection = connection;
		this.message = message;
	}

	public ServiceRequest getConnection() { return connection; }

	public SessionFixMessage getMessage() { return message; }
}
