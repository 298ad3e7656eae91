package jutils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/** A list of strings that settings read and write as a list of values. */
public class ArString extends ArrayList<String> implements ListOfXmlables<String>, DontObfuscate {

	private static final long serialVersionUID = 1L;

	public ArString() {
	}

	/** A list of the comma separated parts of the text; null or empty text gives an empty list. */
	public ArString(String commaSeparated) {
		if (commaSeparated != null && !commaSeparated.isEmpty()) {
			addAll(Arrays.asList(commaSeparated.split(",", -1)));
		}
	}

	public ArString(String[] items) {
		if (items != null) {
			addAll(Arrays.asList(items));
		}
	}

	public ArString(Collection<String> items) {
		if (items != null) {
			addAll(items);
		}
	}

	/** The list of the comma separated parts of the text, as the constructor of the text makes it. */
	public static ArString parse(String commaSeparated) {
		return new ArString(commaSeparated);
	}

	/** Equal contents in the same order; two nulls are equal, and null equals an empty list. */
	public static boolean areEqual(ArString a, ArString b) {
		if (a == null || b == null) {
			return (a == null || a.isEmpty()) && (b == null || b.isEmpty());
		}
		return a.equals(b);
	}

	@Override
	public Class<String> getElementClass() {
		return String.class;
	}

	public String getString(int index) {
		return get(index);
	}

	/** The items as an array. */
	public String[] g() {
		return toArray(new String[size()]);
	}

	/** The items as an array: the codes, for a list of currency codes. */
	public String[] codes() {
		return g();
	}

	public ArString copy() {
		return new ArString(this);
	}

	public ArString duplicate() {
		return copy();
	}

	/** The items of this list that the other does not hold. */
	public ArString subtract(Collection<String> other) {
		ArString out = copy();
		if (other != null) {
			out.removeAll(other);
		}
		return out;
	}

	/** Same as subtract: what this list holds and the other doesn't. */
	public ArString difference(Collection<String> other) {
		return subtract(other);
	}

	/**
	 * Hands each item to the handler's handle(String) method, in order. The handler is any string
	 * handler of the program; it is called through its public handle method.
	 */
	public void forEachString(Object handler) {
		if (handler == null) {
			return;
		}
		try {
			Method m = handler.getClass().getMethod("handle", String.class);
			m.setAccessible(true);
			for (String s : new ArrayList<String>(this)) {
				m.invoke(handler, s);
			}
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		} catch (ReflectiveOperationException e) {
			Log.error("Cannot hand strings to " + handler, e);
		}
	}
}
