package mivalia;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import jutils.Log;

/**
 * Writes objects as settings XML that XmlParser reads back. An object is an element named by its
 * class's simple name, with a "type" attribute holding the full class name and one child per
 * field (static, transient and @ParseOnly fields aside, and @SkipSerialization fields whose value
 * is the default). A field's element carries its name in "varName". Numbers, text, booleans and
 * INative values are the element's text; enums too (by toSafeString() where they have it).
 * Lists, other collections and arrays hold one child per item; maps hold key then value elements.
 */
public class XmlGenerator {

	/** The XML declaration that files written by this version start with. */
	public static final String NEW_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	/** The shared generator. */
	public static final XmlGenerator SUPERIOR_INSTANCE = new XmlGenerator();

	protected XmlGenerator() {
	}

	/** The object as XML with a declaration of the encoding. */
	public static String generate(Object o, String encoding) {
		return "<?xml version=\"1.0\" encoding=\"" + (encoding == null ? "UTF-8" : encoding) + "\"?>\n" + SUPERIOR_INSTANCE.toXml(o);
	}

	/** The object as XML with the standard declaration. */
	public static String getXml(Object o) {
		return SUPERIOR_INSTANCE.getXml(o, NEW_HEADER, true);
	}

	/** The object as XML after the header; with indent set, one element a line. */
	public String getXml(Object o, String header, boolean indent) {
		StringBuilder sb = new StringBuilder();
		if (header != null) {
			sb.append(header).append('\n');
		}
		write(sb, o, null, null, indent ? 0 : -1, new IdentityHashMap<Object, Boolean>());
		return sb.toString();
	}

	/** The object as XML, without a declaration. */
	public String toXml(Object o) {
		return getXml(o, null, true);
	}

	private static void indent(StringBuilder sb, int level) {
		if (level >= 0) {
			for (int i = 0; i < level; i++) {
				sb.append("  ");
			}
		}
	}

	private static void newline(StringBuilder sb, int level) {
		if (level >= 0) {
			sb.append('\n');
		}
	}

	private static int deeper(int level) {
		return level < 0 ? -1 : level + 1;
	}

	static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			default:
				// XML 1.0 holds no other control character, not even as a reference: it is left out
				if (c >= 0x20 || c == '\n' || c == '\t' || c == '\r') {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}

	private static void open(StringBuilder sb, String name, String varName, Class<?> type, int level) {
		indent(sb, level);
		sb.append('<').append(name);
		if (varName != null) {
			sb.append(" varName=\"").append(escape(varName)).append('"');
		}
		if (type != null) {
			sb.append(" type=\"").append(escape(type.getName())).append('"');
		}
	}

	private static String nativeText(Object o) {
		if (o instanceof INative) {
			return ((INative) o).toKeyString();
		}
		if (o instanceof java.awt.Color) {
			return Integer.toString(((java.awt.Color) o).getRGB());
		}
		if (o instanceof ISafeEnumXmlable) {
			return ((ISafeEnumXmlable) o).toSafeString();
		}
		if (o instanceof Enum) {
			return ((Enum<?>) o).name();
		}
		return String.valueOf(o);
	}

	/** Writes one value; declared is the field's type (null for items and roots). */
	private void write(StringBuilder sb, Object o, String varName, Class<?> declared, int level, Map<Object, Boolean> open) {
		if (o == null) {
			return;
		}
		Class<?> c = o.getClass();
		if (c.isHidden()) {
			// a lambda: no reader can create it, and its name is no element name
			return;
		}
		if (c.isAnonymousClass() && !(o instanceof Enum)) {
			// a constant with a body of its own: its named class is the one that can be created
			c = c.getSuperclass();
		}
		String name = Util.elementName(c);
		if (Util.isNative(c) || c.isEnum() || o instanceof Enum) {
			if (o instanceof Enum) {
				c = ((Enum<?>) o).getDeclaringClass();
				name = Util.elementName(c);
			}
			// an item of a plain collection or map names its class, unless java.lang holds it
			Class<?> typeAttr = declared == null ? (c.getName().startsWith("java.lang.") ? null : c)
					: !Util.isNative(c) && Util.boxed(declared) != c ? c : null;
			open(sb, name, varName, typeAttr, level);
			sb.append('>').append(escape(nativeText(o))).append("</").append(name).append('>');
			newline(sb, level);
			return;
		}
		if (open.containsKey(o)) {
			Log.warn("Settings cycle at " + c.getName() + (varName == null ? "" : "." + varName) + ": not written again");
			return;
		}
		open.put(o, Boolean.TRUE);
		try {
			open(sb, name, varName, c, level);
			sb.append('>');
			newline(sb, level);
			int inner = deeper(level);
			if (c.isArray()) {
				for (int i = 0; i < Array.getLength(o); i++) {
					write(sb, Array.get(o, i), null, null, inner, open);
				}
			} else if (o instanceof Collection) {
				// a copy: the settings are written while other threads add to their lists
				for (Object item : ((Collection<?>) o).toArray()) {
					write(sb, item, null, null, inner, open);
				}
			} else if (o instanceof Map) {
				for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
					if (e.getKey() != null && e.getValue() != null) {
						write(sb, e.getKey(), null, null, inner, open);
						write(sb, e.getValue(), null, null, inner, open);
					}
				}
			} else {
				writeFields(sb, o, inner, open);
			}
			indent(sb, level);
			sb.append("</").append(name).append('>');
			newline(sb, level);
		} finally {
			open.remove(o);
		}
	}

	private void writeFields(StringBuilder sb, Object o, int level, Map<Object, Boolean> open) {
		for (Class<?> c = o.getClass(); c != null && c != Object.class && !c.getName().startsWith("java."); c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.isAnnotationPresent(ParseOnly.class)) {
					continue;
				}
				Object value;
				try {
					f.setAccessible(true);
					value = f.get(o);
				} catch (IllegalAccessException | RuntimeException e) {
					Log.warn("Cannot read " + f + " for settings", e);
					continue;
				}
				SkipSerialization skip = f.getAnnotation(SkipSerialization.class);
				if (value == null || skip != null && skip.value().equals(nativeText(value))) {
					continue;
				}
				write(sb, value, f.getName(), f.getType(), level, open);
			}
		}
	}
}
