package veldaren;

/**
 * Entry of a combo list that draws as a separator line and cannot be chosen.
 */
public class SeparatorItem {

	@Override
	public String toString() {
		return "";
	}
}
