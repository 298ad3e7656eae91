package jclient;

/**
 * The owner of a set of tabs that tab pages are shown and hidden for.
 */
public class Currency
{
}
