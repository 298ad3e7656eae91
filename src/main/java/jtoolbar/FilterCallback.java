package jtoolbar;

/**
 * A toolbar component that filters what a window shows; the search recorder names it by the
 * toolbar button that holds it.
 */
public interface FilterCallback
{
	/** Applies the filter text. */
	void filter( String text);
}
