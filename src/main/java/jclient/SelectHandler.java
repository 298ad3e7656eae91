package jclient;

/**
 * Takes the selection that a select menu (opened from an option series) makes.
 */
public interface SelectHandler
{
}
