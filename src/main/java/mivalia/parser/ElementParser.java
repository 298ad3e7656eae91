package mivalia.parser;

import org.w3c.dom.Element;

/** Reads the content of one kind of settings object (a list, a map) from its element. */
public abstract class ElementParser {

	/** The class (or interface) of the objects this parser fills. */
	@SuppressWarnings("rawtypes")
	public abstract Class getHandledClass();

	/** Fills the object from the element; with silentError set, failures are not reported. */
	public abstract void populate(Object o, Element n, boolean silentError);

	/** Whether this parser fills objects of the class. */
	public boolean handles(Class<?> c) {
		return c != null && getHandledClass().isAssignableFrom(c);
	}
}
