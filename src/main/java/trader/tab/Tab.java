package trader.tab;

/**
 * A tab book, as the views of its tabs name it (a cheat sheet opened from a tab is shown over its
 * book).
 */
public interface Tab
{
	/** Whether the book stands on a desktop, docked in a frame of it. */
	boolean isDocked();

	/** The tabs of the book. */
	TabList getTabs();
}
