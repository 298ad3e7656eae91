/*
 * Comparator for weight changes that ranks them by two flags of each change's item, the second
 * flag only breaking ties of the first.
 */
package scanner.sidecar.vehicle;

import java.util.Comparator;

final class ChangeComparator implements Comparator<WeightChange> {
	@Override
	public int compare(WeightChange weight1, WeightChange weight2) {
		boolean planned1 = weight1.getItem().isPlanned();
		boolean hasOldWeight1 = weight1.getItem().getOldWeight() != null;
		boolean planned2 = weight2.getItem().isPlanned();
		boolean hasOldWeight2 = weight2.getItem().getOldWeight() != null;

		// entries with an old weight come last, then planned entries come last
		int result = 0;
		if (hasOldWeight1 != hasOldWeight2)
			result = hasOldWeight1 ? 1 : -1;
		// Example: both items have old weights and only the first is planned, so the result is 1
		// and the first sorts after.
		if (result == 0)
			if (planned1 != planned2)
				result = planned1 ? 1 : -1;

		return result;
	}
}
