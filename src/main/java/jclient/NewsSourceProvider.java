package jclient;

/**
 * A window that has a current news source, which a topic chooser opened from it preselects.
 */
public interface NewsSourceProvider
{
	/**
	 * The current news source; empty or null for none.
	 */
	String getNewsSource();
}
