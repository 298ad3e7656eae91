/*
 * Keeps one ContractMenuItem per key, so repeated codes with the same two-character suffix share
 * an item, and returns all items sorted for adding to a submenu.
 */
package jclient.selectmenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jfix.SecurityType;

import jutils.CalendarWrapper;

@SuppressWarnings("serial")
class MenuCache extends HashMap<String, ContractMenuItem> {

	private static final int CACHE_LIMIT = new CalendarWrapper().get(Calendar.YEAR);
	/**
	 * Century digits of the current year, fixed when the class loads. For example, year 2025 gives
	 * 2025 / 100 = 20 and a prefix of "20".
	 */
	private static final String KEY_PREFIX = String.valueOf(CACHE_LIMIT / 100);

	ContractMenuItem getOrCreate(MenuContext context, SecurityType category, String name,
	    String month, String active) {
		// The parameter named month receives the code's detail characters. "25" becomes the key
		// "2025", and that key is also passed to a newly created item.
		String key = KEY_PREFIX + month;
		ContractMenuItem item = get(key);
		if(item == null) {
			item = new ContractMenuItem(context, category, name, key, active);
			put(key, item);
		}
		return item;
	}

	List<ContractMenuItem> sortedEntries() {
    List<ContractMenuItem> all = new ArrayList<ContractMenuItem>();
		for (ContractMenuItem entry : values()) {
			all.add(entry);
		}
		// Sorted by ContractMenuItem's natural ordering, so the submenu lists items in that order
		// rather than in hash order.
		Collections.sort(all);
		return all;
	}

}
