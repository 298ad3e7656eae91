package veldaren;

/**
 * A component that takes the focus back after its panel is refreshed.
 */
public interface FocusTarget {

	void requestFocus();
}
