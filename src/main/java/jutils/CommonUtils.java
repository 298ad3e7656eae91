package jutils;

/** Helpers of the fundamentals and volatility views; the tests and logging are those of Log. */
public final class CommonUtils {

	public static final String EMPTY = "";

	/** Longest name that a user may give a section or view. */
	private static final int MAX_NAME_LENGTH = 64;

	private CommonUtils() {
	}

	public static Object getLock() { return Log.getLock(); }
	public static boolean isEmpty(String s) { return Log.isEmpty(s); }
	public static boolean isNotEmpty(String s) { return Log.isNotEmpty(s); }
	public static boolean isNull(Object o) { return o == null; }
	public static boolean isValid(double d) { return Log.isValid(d); }
	public static boolean equal(Object a, Object b) { return Log.equal(a, b); }
	public static boolean confirm(Object parent, String question) { return Log.confirm(parent, question); }
	public static String prompt(Object parent, String msg, String initial) { return Log.prompt(parent, msg, initial); }
	public static void showError(Object parent, String msg) { Log.showError(parent, msg); }
	public static boolean isTooLong(String name) { return name != null && name.trim().length() > MAX_NAME_LENGTH; }
	public static String toText(Object o) { return Log.toText(o); }
	public static void debug(String msg) { Log.debug(msg); }
	public static void log(String msg) { Log.log(msg); }
	public static void err(String msg) { Log.err(msg); }
	public static void destroy(Object o) { Log.destroy(o); }
	public static void invokeLater(Runnable r) { Log.invokeLater(r); }
}
