package trader.tab;

/**
 * Told of what happens to a page in its tab book: the page went into a book, its tab became the
 * active one or stopped being it, and its tab was closed.
 */
public interface PageBookListener
{
	void onPageAddedToBook();

	void onActiveChanged(boolean active);

	void onClose();
}
