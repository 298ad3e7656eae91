package veldaren;

import java.util.LinkedHashMap;

/**
 * Named parameters of a page component, in the order they were put.
 */
public class ParameterSet extends LinkedHashMap<String, Object> {

	public boolean getBoolean(String name) {
		return Boolean.TRUE.equals(get(name));
	}
}
