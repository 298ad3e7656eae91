package mivalia;

import java.util.Collection;

/**
 * A collection that the settings XML reads and writes as a list of child elements. The item class
 * (or, for lists of several classes, a package to resolve each element's class name in) tells the
 * parser what to build for each child. Implementations name these under different names; each
 * name falls back to the next, so overriding any one of them is enough.
 */
public interface ListOfXmlables<T> extends Collection<T> {

	/** The class of the items, or null when they are resolved from getPackageName(). */
	default Class<? extends T> getElementClass() {
		return null;
	}

	default Class<? extends T> getElementType() {
		return getElementClass();
	}

	/** The item class the parser uses: getElementType(), which defaults to getElementClass(). */
	default Class<? extends T> getItemClass() {
		return getElementType();
	}

	/** The package that item classes are resolved in by element class name, or null. */
	default String getPackageName() {
		return null;
	}

	/** The element name of each item, or null for the item class's own name. */
	default String getElementName() {
		return null;
	}

	default String getElementTag() {
		return getElementName();
	}

	default String getTagName() {
		return getElementTag();
	}

	default String getXmlTag() {
		return getTagName();
	}

	default String getItemTag() {
		return getXmlTag();
	}

	/** True when the items changed since the list was read; lists that track changes override this. */
	default boolean isDirty() {
		return false;
	}

	/** The items as one comma separated text. */
	default String toValueString() {
		StringBuilder sb = new StringBuilder();
		for (T t : this) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(t);
		}
		return sb.toString();
	}
}
