package jconnection.usermsg;

/**
 * Registered for a type whose messages are to be taken and dropped.
 */
public class EmptyMessageHandler extends MessageHandler
{
}
