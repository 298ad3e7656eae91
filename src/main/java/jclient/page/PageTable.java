package jclient.page;

/**
 * Marks a table that shows the rows of a page.
 */
public interface PageTable {
}
