package veldaren;

/**
 * A checkable component that takes the focus back after its panel is refreshed.
 */
public interface FocusTarget {

	void requestFocus();

	boolean isChecked();

	void setChecked(boolean checked);
}
