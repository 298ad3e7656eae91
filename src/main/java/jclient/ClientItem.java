package jclient;

/**
 * An entry of the market depth sizes that a depth panel shows.
 */
public class ClientItem
{
}
