package veldaren;

/**
 * Named parameters of a page component, in the order they were put.
 */
public class ParameterSet extends ParametersPanel {

	public boolean getBoolean(String name) {
		return Boolean.TRUE.equals(get(name));
	}
}
