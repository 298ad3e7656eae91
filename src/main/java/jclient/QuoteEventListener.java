package jclient;

/**
 * A listener of the quote events of a quote session.
 */
public interface QuoteEventListener
{
}
