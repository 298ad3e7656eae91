package trader.tab;

/**
 * A tab that knows the book it is in.
 */
public interface BookAware {

	/** The tab book that holds the tab, or null while it is in none. */
	TabEvent getTabEvent();
}
