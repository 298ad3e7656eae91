package scanner.filter.ui;

/**
 * The states of a tri-state check box: not set, included (checked) and excluded (crossed).
 */
public enum TriStateCheckBoxPanel$TriState {
	NONE,
	INCLUDE,
	EXCLUDE;

	/** The state that a click moves to: none, include, exclude, and round again. */
	public TriStateCheckBoxPanel$TriState next() {
		return values()[(ordinal() + 1) % values().length];
	}
}
