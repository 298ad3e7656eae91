/*
 * Orders group items by fixed ranks assigned to four category texts, with lower ranks first.
 */
package jclient.selectmenu;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import jfix.SimpleGroupItem;

import trader.common.tag.TagType;

/**
 * Sorts items by the fixed priority of their category.
 */
final class SortOrderComparator implements Comparator<SimpleGroupItem> {
			
	@Override
	public int compare(SimpleGroupItem first,SimpleGroupItem second) {
		// A category outside the four keys gets null from the map, and unboxing that null throws
		// NullPointerException.
		int firstPriority=priorityMap.get (first.getCategory());
		int secondPriority=priorityMap.get (second.getCategory());
		// Ranks are 0, 10, 20 and 30, so the subtraction cannot overflow; for example, second
		// against last gives 10 - 30 = -20.
		return firstPriority-secondPriority;
	}

	private final String firstKey=TagType.CATEGORY_FIRST.getText();
	private final String secondKey=TagType.CATEGORY_SECOND.getText();
	private final String lastKey=TagType.CATEGORY_LAST.getText();
	private final String thirdKey=TagType.CATEGORY_THIRD.getText();
	/**
	 * Built during field initialisation after the four keys, because instance initialisers run in
	 * textual order.
	 */
	private Map<String, Integer> priorityMap=buildPriorityMap();
	
	private Map<String,Integer> buildPriorityMap() {
		Map<String,Integer> map=new HashMap<>();
		map.put(firstKey, 0);
		map.put(secondKey, 10);
		map.put (thirdKey, 20);
		map.put (lastKey, 30);
		return map;
	}
	
}
