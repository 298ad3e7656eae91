package jutils;

/** Ties a named parameter to an editor: the editor shows the value, and edits set it. */
public interface Binding<T> {

	/** The name of the bound parameter. */
	String getName();

	/** Shows the parameter's new value in the editor. */
	void setValue(T value);

	/** The editor's current value. */
	T getValue();
}
