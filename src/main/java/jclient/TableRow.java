package jclient;

/**
 * A row of a table that takes part in sorting; rows that are not table rows keep their place.
 */
public interface TableRow
{
}
