package feature.customerpanel;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jtable.basic.RowCollection;

import mivalia.DontObfuscate;
import mivalia.FlexibleListOfXmlables;

/* RowCollection wrapper for Vector */

public  class ListOfCustomerItem extends Vector implements FlexibleListOfXmlables, RowCollection, DontObfuscate {
	
		/**
		 * The item classes this list may hold.
		 */
		private final static Class[] classes = new Class[] {
			
			TickerItem.class,
			NewsItem.class,
			AccountItem.class,
			LongComputedItem.class,
			ShortComputedItem.class,
			CurrencyFieldItem.class	
		}; 
	
	@Override
	public Class[] getItemClasses() {
			return classes;
	}
	
	
	/* RowCollection  */

	@Override 
	public Iterator iterator()								{ return super.iterator(); }
	
	@Override
	public List asList() { return this; }

	@Override
	public int addAt(int rowNum, Object obj) {
		super.add(rowNum, obj);
		return rowNum;
	}

	@Override
	public int addItem(Object obj) {
		super.add(obj);
		// Index of the appended item.
		return size() - 1;
	}

	@Override
	public int size3() { return size(); }
	
	/** Returns the item at rowNum, or null if rowNum is out of range */
	public CustomerItem getItem(int rowNum) {
	
		// Negative rows and rows at or past the end give null.
		if (rowNum >= 0)
			if (rowNum < size())
				return (CustomerItem)get(rowNum);
		
		return null;
	}

	
	/** Refreshes every item */
	public void refreshAll() {

		for (int x = 0; x < size(); x++) {
			CustomerItem item = getItem(x);
			item.refresh();
		}
	}

	/** Counts the items before the given row that are not news items.
	 * Returns -1 for row -1.
	 */
	public int countNewsBefore(int row) {
		
		// Row -1 gives -1; rows past the end count as non-news, since getItem returns null there.
		// With rows News, Ticker, News, Account, row 3 gives 1.
		if (row == -1) return -1;
		
		int ret = 0;

		for (int x = 0; x < row; x++) {
			
			CustomerItem item = getItem(x);
			
			boolean isNews = item instanceof NewsItem;
			
			if (!isNews) {
				ret++;
			}
		}
				
		return ret;
	}

	/** Moves the item at rowNum to oldRowNum; a negative oldRowNum moves it to the end. */
	
	public synchronized boolean  moveItem(int rowNum, int oldRowNum) {
		
		// The same row, or a row out of range, moves nothing and returns false.
		if (rowNum != oldRowNum) {
			if (rowNum >= 0) {
				if (rowNum < size()) {
					
					if (oldRowNum >= 0) {
						// The item already sits just before the target, so it would not move.
						if (rowNum == oldRowNum - 1) return false; // nowhere to go!
					}
			
					Object entry = remove(rowNum);
					
					if (oldRowNum < 0) 
						{ add(entry); return true; }
					
					// Removal shifted later rows down by one. Moving row 1 to 4 in five rows
					// reinserts at 3, just before the item that was at 4.
					if (rowNum < oldRowNum) 
						{ add(oldRowNum - 1, entry); return true; }
					
					add(oldRowNum, entry);
					return true;
				}
			}
		}

		return false;
	}
}
