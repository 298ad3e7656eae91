package jclient;

/**
 * Something that carries market data quotes, such as an option quote: access level changes are
 * reported for it.
 */
public interface Quotable
{
}
