package feature.clearing;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the clearing table that stands for several clearings: the clearings in the order they
 * were added, the first one being the row's own.
 */
class ClearingGroup {
	private final List<ClearingItem> clearings = new ArrayList<ClearingItem>();

	ClearingGroup(List<ClearingItem> clearings) {
		this.clearings.addAll(clearings);
	}

	/** @return the clearing at the index */
	ClearingItem getClearingAt(int index) {
		return clearings.get(index);
	}
}
