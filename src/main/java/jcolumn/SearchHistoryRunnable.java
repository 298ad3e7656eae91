/*
 * Adds the search box's query to its history when the query is not empty, then runs the box's
 * search task either way.
 */
package jcolumn;

import jutils.Log;

/**
 * Registers the issued search.
 */
class SearchHistoryRunnable implements Runnable {
	
	final SearchAction owner;

	SearchHistoryRunnable(SearchAction owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		String item =
			owner.searchBox.input.getQuery();
		if (Log.isNotEmpty(item)) {
			SearchBox.history(owner.searchBox).add(item);
		}
		SearchBox.searchTask(
				owner.searchBox).run();
	}
}
