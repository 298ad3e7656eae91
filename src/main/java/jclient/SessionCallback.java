package jclient;

/**
 * A callback that a request made in a session answers.
 */
public interface SessionCallback
{
}
