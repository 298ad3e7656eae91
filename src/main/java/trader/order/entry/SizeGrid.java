package trader.order.entry;

import java.util.Arrays;

/**
 * The grid of a combo ticket's sizes: one entry a leg of the combo, 1 where the leg takes the
 * ticket's size and 0 where it does not. Cleared, no leg takes it.
 */
public class SizeGrid {

	private int[] values = new int[0];

	/** The entries, one a leg; the array itself, so a change to it stands. */
	public int[] getValues() {
		return values;
	}

	public void setValues(int[] values) {
		this.values = values == null ? new int[0] : values;
	}

	public void clear() {
		Arrays.fill(values, 0);
	}
}
