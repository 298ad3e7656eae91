package jclient;

/**
 * The quote record of an instrument as its records hand it out: a market record whose updates
 * mark the parts they change.
 */
public class QuoteRecord extends MarketRecord
{
}
