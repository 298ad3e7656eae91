package jclient;

/**
 * A window that holds pages (a tab book): the tab manager finds books as PageHolders.
 */
public interface PageHolder
{
	void addPage(Page page);

	void removePage(Page page);
}
