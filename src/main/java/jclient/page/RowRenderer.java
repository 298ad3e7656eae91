package jclient.page;

/**
 * Marks an object that renders the rows of a page; a table that has none returns null.
 */
public interface RowRenderer {
}
