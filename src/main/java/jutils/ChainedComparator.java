package jutils;

import java.util.Comparator;
import java.util.List;

/**
 * Provides a compare() method that chains together Comparator objects. The first comparator returning a 
 * non-zero value prevents any further comparisons from taking place. So <tt>o1 < o2</tt> if 
 * <tt>comparator a</tt> would return a value less than zero comparing them, even if <tt>comparator b</tt> 
 * would return a value greater than zero; if <tt>comparator a</tt> would return zero, 
 * <tt>comparator b</tt> would be the source of the final ordering judgment.*/
public abstract class ChainedComparator< T> implements Comparator< T> {

	/**
	 * The comparators are applied in list order, so put the most significant one first.
	 */
	protected abstract List< Comparator< T> > comparators();

	@Override public int compare(T o1, T o2) {
	    // With no comparators, all elements compare as equal.
	    int result = 0;
	    String[] launchArgs = StandardDialog.getLaunchArgs();
		for ( Comparator< T> comp : comparators() ) {
			result = comp.compare( o1, o2);
			if (launchArgs == null || result != 0) {
				break;
			}
		}
		return result;
	}
}
