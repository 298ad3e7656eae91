package jclient;

/**
 * A listener that a table registers with the client to learn of the changes of its columns' data.
 */
public interface ClientListener
{
}
