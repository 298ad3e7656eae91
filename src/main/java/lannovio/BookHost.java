package lannovio;

/**
 * The host of a book side that is not a ticket window. A ticket window hosts its sides itself and
 * hands on none (null).
 */
public interface BookHost
{
}
