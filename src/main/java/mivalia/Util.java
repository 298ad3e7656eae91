package mivalia;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jutils.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * DOM helpers of the settings XML and of the XML replies the program reads: parsing (with no
 * external entities or DTDs), text and attribute access, and building objects by class.
 */
public final class Util {

	private Util() {
	}

	private static DocumentBuilder newBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(false);
		f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		f.setExpandEntityReferences(false);
		// a settings file may well pass the secure processing's 100,000 characters: with no doctype
		// there are no entities to limit
		f.setAttribute("jdk.xml.maxGeneralEntitySizeLimit", "0");
		return f.newDocumentBuilder();
	}

	/** The parsed document; XML that can't be read throws. */
	public static Document parse(InputSource source) throws SAXException, IOException {
		try {
			return newBuilder().parse(source);
		} catch (ParserConfigurationException e) {
			throw new IOException(e);
		}
	}

	/** The root element of the parsed XML; XML that can't be read throws IllegalArgumentException. */
	public static Element parseSource(InputSource source) {
		try {
			return parse(source).getDocumentElement();
		} catch (SAXException | IOException e) {
			throw new IllegalArgumentException("Cannot parse XML", e);
		}
	}

	public static Element parseStream(InputStream in) {
		return parseSource(new InputSource(in));
	}

	/** The text with the characters XML and HTML reserve written as entities; null gives "". */
	public static String escape(String text) {
		if (text == null) {
			return "";
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	/** The attribute's value; "" when the element has none. */
	public static String getAttribute(Element e, String name) {
		return e == null ? "" : e.getAttribute(name);
	}

	/** All the text inside the node; null for no node. */
	public static String getText(Node n) {
		return n == null ? null : n.getTextContent();
	}

	public static String b(Node n) {
		return getText(n);
	}

	/** The text of a value element: its text content, or null when it has no text child at all. */
	public static String getNodeValue(Node n) {
		if (n == null) {
			return null;
		}
		if (n.getNodeType() == Node.ATTRIBUTE_NODE || n.getNodeType() == Node.TEXT_NODE) {
			return n.getNodeValue();
		}
		return n.getFirstChild() == null ? "" : n.getTextContent();
	}

	/** The class name an element stands for: its element name. */
	public static String getClassName(Element e) {
		return e.getNodeName();
	}

	/** The element name an object is written under: its class's simple name. */
	public static String getClassName(Object o) {
		return elementName(o.getClass());
	}

	static String elementName(Class<?> c) {
		if (c.isPrimitive()) {
			c = boxed(c);
		}
		if (c.isArray()) {
			return elementName(c.getComponentType()) + "Array";
		}
		String n = c.getName();
		int dot = n.lastIndexOf('.');
		return n.substring(dot + 1).replace('$', '_');
	}

	static Class<?> boxed(Class<?> c) {
		if (c == int.class) return Integer.class;
		if (c == long.class) return Long.class;
		if (c == double.class) return Double.class;
		if (c == float.class) return Float.class;
		if (c == boolean.class) return Boolean.class;
		if (c == short.class) return Short.class;
		if (c == byte.class) return Byte.class;
		if (c == char.class) return Character.class;
		return c;
	}

	/** Whether values of the class are written as one text: numbers, text, booleans, colours and INative. */
	public static boolean isNative(Class<?> c) {
		if (c == null) {
			return false;
		}
		return c.isPrimitive() || c == String.class || c == Integer.class || c == Long.class || c == Double.class || c == Float.class
				|| c == Short.class || c == Byte.class || c == Boolean.class || c == Character.class || c == BigDecimal.class
				|| java.awt.Color.class.isAssignableFrom(c) || INative.class.isAssignableFrom(c);
	}

	/** The class among the given ones whose element name is the name; null when none is. */
	public static Class<?> findClass(String name, Class<?>[] classes) {
		if (classes != null) {
			for (Class<?> c : classes) {
				if (c != null && elementName(c).equals(name)) {
					return c;
				}
			}
		}
		return null;
	}

	/** A new object of the class through its no-argument constructor; null when there is none (logged). */
	public static Object newInstance(Class<?> c) {
		try {
			Constructor<?> k = c.getDeclaredConstructor();
			k.setAccessible(true);
			return k.newInstance();
		} catch (ReflectiveOperationException | RuntimeException e) {
			Log.error("Cannot create " + c.getName(), e);
			return null;
		}
	}

	/** A new object of the element's "type" class when it names one, else of the given class. */
	public static Object newInstance(Element e, Class<?> c) {
		String type = getAttribute(e, "type");
		if (!type.isEmpty()) {
			try {
				Class<?> t = Class.forName(type, false, Util.class.getClassLoader());
				if (c == null || c.isAssignableFrom(t)) {
					c = t;
				} else {
					Log.warn("Settings class " + type + " is not a " + c.getName() + ", reading it as " + c.getName());
				}
			} catch (ClassNotFoundException ex) {
				Log.warn("Unknown settings class " + type + ", reading it as " + (c == null ? null : c.getName()));
			}
		}
		return c == null ? null : newInstance(c);
	}

	/** The object that a read object stands for (see IReadResolvable). */
	public static Object unwrap(Object o) {
		return o instanceof IReadResolvable ? ((IReadResolvable) o).readResolve() : o;
	}

	/**
	 * Gives the transient fields of a just-deserialized object the values that a newly made object
	 * of its class has, as deserialization leaves them at null, 0 or false.
	 */
	public static void afterRead(Object o) {
		if (o == null) {
			return;
		}
		Object fresh;
		try {
			Constructor<?> k = o.getClass().getDeclaredConstructor();
			k.setAccessible(true);
			fresh = k.newInstance();
		} catch (ReflectiveOperationException | RuntimeException e) {
			return; // no way to make a fresh object: the transient fields keep their defaults
		}
		for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (Modifier.isTransient(m) && !Modifier.isStatic(m) && !Modifier.isFinal(m)) {
					try {
						f.setAccessible(true);
						f.set(o, f.get(fresh));
					} catch (ReflectiveOperationException | RuntimeException e) {
						Log.warn("Cannot restore " + f, e);
					}
				}
			}
		}
	}
}
