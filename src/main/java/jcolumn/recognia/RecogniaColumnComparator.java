/*
 * Orders rows by the keys that their column's getSortKey returns. getComparator builds one
 * comparator for each column and caches it.
 */
package jcolumn.recognia;

import java.util.Comparator;

import jclient.Position;

import jutils.Log;

/** sorting column */
class RecogniaColumnComparator implements Comparator<Position> {	
	
	final RecogniaColumn column;
	
    RecogniaColumnComparator(RecogniaColumn column) {
		this.column = column;
	}
	
 	@Override public int compare(Position row1, Position row2) {
 		Comparable key1 = column.getSortKey(row1);
 		boolean reverseOrder = RecogniaColumn.getReverseOrder();
 		Comparable key2 = column.getSortKey(row2);
 		// For null keys, two nulls compare equal, a lone null key1 gives -1 and a lone null key2
 		// gives 1. Otherwise compareTo decides.
 		int result = key1 == null || key2 == null ? (key1 == key2 ? 0 : key1 == null ? -1 : 1) : key1.compareTo(key2);
 		if (reverseOrder)
			Log.record(new Log[5]);
 		return result;
 	}
}
