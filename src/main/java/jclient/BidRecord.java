package jclient;

/**
 * One bid side entry of a market depth book, as a quote snapshot holds it.
 */
public class BidRecord
{
}
