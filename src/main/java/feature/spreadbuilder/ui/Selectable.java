package feature.spreadbuilder.ui;

/**
 * A component of the spread builder that can be selected and deselected, or set to either state.
 */
public interface Selectable {
	void select();

	void deselect();

	void setState(boolean state);
}
