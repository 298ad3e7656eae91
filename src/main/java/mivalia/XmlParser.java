package mivalia;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import jutils.Log;

import mivalia.parser.ElementParser;
import mivalia.parser.ListParser;
import mivalia.parser.MapParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads settings XML written by XmlGenerator into objects. Each child element that has a varName
 * attribute sets the field of that name; its element name (or "type" attribute) tells the class
 * of the value. Lists and maps of settings are filled by their ElementParser, other collections
 * and maps item by item. Unknown fields and classes are logged and skipped, so old files still
 * load.
 */
public final class XmlParser {

	private static final ElementParser[] PARSERS = { new ListParser(), new MapParser() };

	private XmlParser() {
	}

	// --- entry points -------------------------------------------------------------------------

	/** Fills the target from the XML stream. */
	public static void parse(Object target, InputStream in) {
		try {
			populateObject(target, Util.parseStream(in), false);
		} catch (IllegalArgumentException e) {
			Log.error("Cannot parse XML", e);
		}
	}

	public static void parse(InputStream in, Object target) {
		parse(target, in);
	}

	/** Fills the target from the XML text. */
	public static void parse(String xml, Object target) {
		parseInto(target, xml);
	}

	/** Fills the target from the XML text; text that cannot be read is logged. */
	public static void parseInto(Object target, String xml) {
		try {
			parse(target, xml, false, "UTF-8");
		} catch (XmlParseException | UnsupportedEncodingException e) {
			Log.error("Cannot parse XML", e);
		}
	}

	/**
	 * Fills the target from the XML text in the given encoding. Text that cannot be read throws
	 * XmlParseException, unless silentError is set: then the target is left as it is.
	 */
	public static void parse(Object target, String xml, boolean silentError, String encoding)
			throws XmlParseException, UnsupportedEncodingException {
		if (xml == null) {
			return;
		}
		byte[] bytes = xml.getBytes(encoding == null ? "UTF-8" : encoding);
		Element root;
		try {
			root = Util.parseStream(new ByteArrayInputStream(bytes));
		} catch (IllegalArgumentException e) {
			if (silentError) {
				return;
			}
			throw new XmlParseException("Cannot parse XML", e);
		}
		populateObject(target, root, silentError);
	}

	// --- objects -------------------------------------------------------------------------------

	/** Fills the object from the element: through its ElementParser, else field by field. */
	public static void populateObject(Object o, Element el, boolean silentError) {
		if (o == null || el == null) {
			return;
		}
		for (ElementParser p : PARSERS) {
			if (p.handles(o.getClass())) {
				p.populate(o, el, silentError);
				return;
			}
		}
		populateFields(o.getClass(), o, el);
	}

	/** Sets the fields of the object (declared in the class or its superclasses) from the element's children. */
	public static void populateFields(Class<?> cls, Object o, Element el) {
		NodeList children = el.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node n = children.item(i);
			if (!(n instanceof Element)) {
				continue;
			}
			Element child = (Element) n;
			String name = child.getAttribute("varName");
			if (name.isEmpty()) {
				continue;
			}
			Field f = findField(cls, name);
			if (f == null) {
				Log.debug("Settings field " + name + " is not in " + cls.getName());
				continue;
			}
			try {
				Object current = f.get(o);
				if (current instanceof Map && !(current instanceof MapOfXmlables) && current.getClass() == classOf(child, f.getType())) {
					// the field's own map (an EnumMap, which only its key class makes) takes the entries
					readPlainMap(child, current);
					continue;
				}
				if (current instanceof Collection && !(current instanceof ListOfXmlables) && current.getClass() == classOf(child, f.getType())) {
					// the field's own collection (an EnumSet, which only its element class makes) takes the items
					readPlainCollection(child, current);
					continue;
				}
				Object value = parseElement(child, f.getType());
				if (value != null || !f.getType().isPrimitive()) {
					f.set(o, value);
				}
			} catch (IllegalAccessException | RuntimeException e) {
				Log.error("Cannot set " + cls.getSimpleName() + "." + name + " from settings", e);
			}
		}
	}

	private static Field findField(Class<?> cls, String name) {
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				int m = f.getModifiers();
				if (Modifier.isStatic(m)) {
					return null;
				}
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (RuntimeException e) {
				return null;
			}
		}
		return null;
	}

	/** The class an element stands for: its "type" attribute, else its name in the declared class's package. */
	private static Class<?> classOf(Element el, Class<?> declared) {
		String type = el.getAttribute("type");
		if (!type.isEmpty()) {
			try {
				Class<?> c = Class.forName(type, false, XmlParser.class.getClassLoader());
				if (declared == null || declared.isAssignableFrom(c)) {
					return c;
				}
				Log.warn("Settings class " + type + " is not a " + declared.getName());
			} catch (ClassNotFoundException e) {
				Log.warn("Unknown settings class " + type);
			}
		}
		if (declared == null) {
			return null;
		}
		String name = Util.getClassName(el);
		if (declared.isPrimitive() || Util.elementName(declared).equals(name) || declared.isArray()) {
			return declared;
		}
		if (declared.getPackage() != null) {
			try {
				Class<?> c = Class.forName(declared.getPackage().getName() + "." + name, true, XmlParser.class.getClassLoader());
				if (declared.isAssignableFrom(c)) {
					return c;
				}
			} catch (ClassNotFoundException e) {
				// not in that package: keep the declared class
			}
		}
		return declared;
	}

	/** The value an element holds, read as the declared class (or the element's own class). */
	public static Object parseElement(Element el, Class<?> declared) {
		Class<?> c = classOf(el, declared);
		if (c == null) {
			return null;
		}
		if (Util.isNative(c)) {
			return NativeValueConverter.convert(c, Util.getNodeValue(el));
		}
		if (c.isEnum()) {
			return valueFromString(c, Util.getNodeValue(el), "parseElement");
		}
		if (c.isArray()) {
			List<Object> items = new ArrayList<Object>();
			NodeList children = el.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				if (children.item(i) instanceof Element) {
					items.add(parseElement((Element) children.item(i), c.getComponentType()));
				}
			}
			Object arr = Array.newInstance(c.getComponentType(), items.size());
			for (int i = 0; i < items.size(); i++) {
				Array.set(arr, i, items.get(i));
			}
			return arr;
		}
		Object o = Util.newInstance(el, c);
		if (o instanceof Collection && !(o instanceof ListOfXmlables)) {
			readPlainCollection(el, o);
			return o;
		}
		if (o instanceof Map && !(o instanceof MapOfXmlables)) {
			readPlainMap(el, o);
			return o;
		}
		populateObject(o, el, false);
		return Util.unwrap(o);
	}

	@SuppressWarnings("unchecked")
	private static void readPlainCollection(Element el, Object o) {
		Collection<Object> coll = (Collection<Object>) o;
		coll.clear();
		NodeList children = el.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i) instanceof Element) {
				coll.add(parseElement((Element) children.item(i), Object.class));
			}
		}
	}

	/** A map is written as its keys and values in turn; an entry whose key can't be read is left out. */
	@SuppressWarnings("unchecked")
	private static void readPlainMap(Element el, Object o) {
		Map<Object, Object> map = (Map<Object, Object>) o;
		map.clear();
		Element key = null;
		NodeList children = el.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (!(children.item(i) instanceof Element)) {
				continue;
			}
			if (key == null) {
				key = (Element) children.item(i);
				continue;
			}
			Object k = parseElement(key, Object.class);
			if (k != null) {
				map.put(k, parseElement((Element) children.item(i), Object.class));
			}
			key = null;
		}
	}

	/**
	 * The enum constant (or native value) of the text: by toSafeString() for ISafeEnumXmlable
	 * enums, else by name, case ignored last. Text that names none gives null, logged with the
	 * context.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Object valueFromString(Class c, String text, String context) {
		if (text == null || c == null) {
			return null;
		}
		if (!c.isEnum()) {
			return NativeValueConverter.convert(c, text);
		}
		String t = text.trim();
		Object[] constants = c.getEnumConstants();
		if (ISafeEnumXmlable.class.isAssignableFrom(c)) {
			for (Object k : constants) {
				if (t.equals(((ISafeEnumXmlable) k).toSafeString())) {
					return k;
				}
			}
		}
		for (Object k : constants) {
			if (((Enum) k).name().equals(t)) {
				return k;
			}
		}
		for (Object k : constants) {
			if (((Enum) k).name().equalsIgnoreCase(t)) {
				return k;
			}
		}
		Log.warn(context + ": no " + c.getSimpleName() + " named " + t);
		return null;
	}
}
