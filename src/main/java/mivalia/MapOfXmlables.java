package mivalia;

/**
 * A map that the settings XML reads and writes as key element, value element pairs (see
 * MapParser). Implementations name the key class and the value classes in different ways; each
 * name falls back to the next, so overriding any one of them is enough.
 */
public interface MapOfXmlables<K> {

	default Class<? extends K> getValueClass() {
		return null;
	}

	default Class<? extends K> getItemClass() {
		return getValueClass();
	}

	/** The class of the keys: getItemClass(), else String. */
	default Class<?> getKeyClass() {
		Class<?> c = getItemClass();
		return c != null ? c : String.class;
	}

	default Class<?>[] getParamTypes() {
		return new Class<?>[] { Object.class };
	}

	default Class<?>[] getElementClasses() {
		return getParamTypes();
	}

	default Class<?>[] getSupportedClasses() {
		return getElementClasses();
	}

	/** The classes a value may have; the first is used for "Entry" key/val attributes. */
	default Class<?>[] getValueClasses() {
		return getSupportedClasses();
	}
}
