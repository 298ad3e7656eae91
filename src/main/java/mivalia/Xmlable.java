package mivalia;

/**
 * An object that the settings XML writes and reads field by field (see XmlGenerator, XmlParser),
 * under a tag name. Implementations name the tag in different ways; each name falls back to the
 * next, and finally to the class's simple name.
 */
public interface Xmlable {

	default String getTypeName() {
		return getClass().getSimpleName();
	}

	default String getTagName() {
		return getTypeName();
	}

	default String getXmlTag() {
		return getTagName();
	}

	default String xmlName() {
		return getXmlTag();
	}
}
