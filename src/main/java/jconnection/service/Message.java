package jconnection.service;

import jfix.FixMessage2;

/**
 * A message that came in on a service connection, handed to each service: the connection it
 * came on and the message.
 */
public class Message
{
	private final ServiceRequest connection;
	private final FixMessage2 message;

	public Message( ServiceRequest connection, FixMessage2 message)
	{
		this.connection = connection;
		this.message = message;
	}

	public ServiceRequest getConnection() { return connection; }

	public FixMessage2 getMessage() { return message; }
}
