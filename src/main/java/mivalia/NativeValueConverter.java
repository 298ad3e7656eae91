package mivalia;

import java.lang.reflect.Method;
import java.math.BigDecimal;

import jutils.Log;

/** Turns the text of a native settings value (see Util.isNative) into a value of its class. */
public final class NativeValueConverter {

	private NativeValueConverter() {
	}

	/** The value of the text; null text, or text the class can't take, gives null (logged). */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Object convert(Class c, String text) {
		if (text == null || c == null) {
			return null;
		}
		try {
			if (c == String.class || c == Object.class || c == CharSequence.class) {
				return text;
			}
			String t = text.trim();
			if (c == Integer.class || c == int.class) {
				return Integer.valueOf(t);
			}
			if (c == Long.class || c == long.class) {
				return Long.valueOf(t);
			}
			if (c == Double.class || c == double.class) {
				return Double.valueOf(t);
			}
			if (c == Float.class || c == float.class) {
				return Float.valueOf(t);
			}
			if (c == Short.class || c == short.class) {
				return Short.valueOf(t);
			}
			if (c == Byte.class || c == byte.class) {
				return Byte.valueOf(t);
			}
			if (c == Boolean.class || c == boolean.class) {
				return Boolean.valueOf(t);
			}
			if (c == Character.class || c == char.class) {
				return text.isEmpty() ? null : Character.valueOf(text.charAt(0));
			}
			if (java.awt.Color.class.isAssignableFrom(c)) {
				return new java.awt.Color(Integer.parseInt(t), true);
			}
			if (c == BigDecimal.class) {
				return new BigDecimal(t);
			}
			if (INative.class.isAssignableFrom(c)) {
				Method m = c.getMethod("findByKey", String.class);
				return m.invoke(null, t);
			}
			if (c.isEnum()) {
				return XmlParser.valueFromString(c, t, "convert");
			}
		} catch (NumberFormatException e) {
			Log.warn("Cannot read \"" + text + "\" as " + c.getSimpleName());
			return null;
		} catch (ReflectiveOperationException e) {
			Log.error("Cannot read \"" + text + "\" as " + c.getName(), e);
			return null;
		}
		Log.warn("Not a native class: " + c.getName());
		return null;
	}
}
