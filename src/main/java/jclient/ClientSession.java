package jclient;

/**
 * The session on whose behalf contracts are requested.
 */
public interface ClientSession
{
}
