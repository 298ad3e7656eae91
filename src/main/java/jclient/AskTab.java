package jclient;

/**
 * The tab of a request for quote, which reports of unsuitable leg types name.
 */
public class AskTab
{
}
