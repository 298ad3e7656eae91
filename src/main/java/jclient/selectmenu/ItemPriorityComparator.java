package jclient.selectmenu;

import java.util.Comparator;

import jfix.SecurityType;
import jfix.SimpleGroupItem;

/**
 * Sorts items that have the BAG type before those that do not.
 */
public class ItemPriorityComparator implements Comparator<SimpleGroupItem> {
			
	@Override
	public int compare(SimpleGroupItem first,SimpleGroupItem second) {
		boolean firstHasType=first.hasType(SecurityType.BAG);
		boolean secondHasType=second.hasType(SecurityType.BAG);
		if (firstHasType && !secondHasType) return -1;
		if (!firstHasType && secondHasType) return 1;
		// Items that agree on BAG compare equal, so a stable sort keeps their existing order.
		return 0;
	}

}
