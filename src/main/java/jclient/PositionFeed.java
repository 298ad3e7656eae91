package jclient;

/**
 * Marks a row that feeds position values to the portfolio, such as an aggregated position.
 */
public interface PositionFeed
{
}
