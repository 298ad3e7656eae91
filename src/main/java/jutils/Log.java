package jutils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The application's log and the small helpers that nearly every class uses: null-safe text and
 * value tests, equality and hashing, the "unset" conventions for numbers (Double.MAX_VALUE,
 * Integer.MAX_VALUE and Long.MAX_VALUE mean "no value"), Swing thread hand-off and simple message
 * dialogs. Log output goes to log4j under the logger name "jutils.Log".
 */
public final class Log {

	private static final Logger LOGGER = LogManager.getLogger(Log.class);

	// --- shared text constants --------------------------------------------------------------

	public static final String EMPTY = "";
	public static final String BLANK = "";
	public static final String EMPTY_STRING = "";
	public static final String EMPTY_VALUE = "";
	public static final String NONE = "";
	public static final String NO_TEXT = "";
	public static final String DEFAULT_TEXT = "";
	public static final String DEFAULT_STRING = " ";
	public static final String DEFAULT_VALUE = "0";
	public static final String DEFAULT_KEY = "default";
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_UPDATE = "default";
	public static final String NO_VALUE = "-";
	public static final String NA_TEXT = "N/A";
	public static final String NOT_APPLICABLE = "N/A";
	public static final String PLACEHOLDER = "...";
	public static final String ANY = "*";
	public static final String TRUE_STRING = "true";
	public static final String TITLE = "Strategy Builder";
	public static final String SEARCH_TEXT = "Search";
	public static final String FORCED_REPLY = "Ok.";
	public static final String CLIENT_CAPABILITY = "1";
	public static final String SIZE_FORMAT = "0.00";
	/** The action command of events the program fires itself. */
	public static final String DEFAULT_MODIFIERS = "";
	public static final NumberFormat PLAIN_FORMAT = createNumberFormat(null, 0, 0, false);

	/** Month names, January first. */
	public static final String[] MONTHS = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };
	/** Three-letter month codes, January first, as used by the contract month menus. */
	public static final String[] MONTH_CODES = MONTHS;

	private static final double EPSILON = 1e-10;
	private static final Object LOCK = new Object();
	private static final Map<Object, Object> PENDING_RUNNABLES = new HashMap<Object, Object>();
	private static final Map<Window, Boolean> WINDOWS = Collections.synchronizedMap(new WeakHashMap<Window, Boolean>());
	private static final ExecutorService ASYNC = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "Log-async");
		t.setDaemon(true);
		return t;
	});

	/** The one shared state marker: every setter form stores it and every getter form reads it. */
	private static volatile Log[] s_marks;

	private static volatile boolean s_debug = Boolean.getBoolean("jutils.debug");
	private static volatile String s_appTitle = System.getProperty("jutils.appTitle", "Trading workstation");

	private Log() {
	}

	// --- logging -----------------------------------------------------------------------------

	private static String compose(String msg, Object... args) {
		if (args == null || args.length == 0) {
			return String.valueOf(msg);
		}
		if (msg != null && msg.contains("%")) {
			try {
				return String.format(msg, args);
			} catch (RuntimeException e) {
				// fall through: the message is not a format
			}
		}
		StringBuilder sb = new StringBuilder(String.valueOf(msg));
		for (Object a : args) {
			sb.append(' ').append(a);
		}
		return sb.toString();
	}

	private static void write(Level level, String msg, Throwable t) {
		if (t == null) {
			LOGGER.log(level, msg);
		} else {
			LOGGER.log(level, msg, t);
		}
	}

	public static void error(String msg) { write(Level.ERROR, msg, null); }
	public static void error(Throwable t) { write(Level.ERROR, String.valueOf(t), t); }
	public static void error(String msg, Throwable t) { write(Level.ERROR, msg, t); }
	public static void error(String msg, Object... args) { write(Level.ERROR, compose(msg, args), null); }
	/** An error reported on behalf of a source object (the application, a window). */
	public static void error(Object source, String msg) {
		if (source instanceof String) {
			error((String) source, (Object) msg);
		} else {
			error(msg);
		}
	}
	public static void errorf(String format, Object... args) { write(Level.ERROR, compose(format, args), null); }
	public static void err(String msg) { error(msg); }
	public static void err(Throwable t) { error(t); }
	public static void err(String msg, Throwable t) { error(msg, t); }
	public static void severe(String msg) { error(msg); }
	public static void unexpected(String msg) { write(Level.ERROR, msg, new IllegalStateException(msg)); }
	public static void reportError(String msg) { write(Level.ERROR, msg, new IllegalStateException(msg)); }
	public static void report(String msg) { error(msg); }
	public static void report(Throwable t) { error(t); }
	public static void exception(Throwable t) { error(t); }
	public static void exception(String msg, Throwable t) { error(msg, t); }
	public static void ioException(IOException e) { error(e); }
	public static void logError(String msg) { error(msg); }
	public static void logError(Throwable t) { error(t); }
	public static void logError(String msg, Throwable t) { error(msg, t); }
	public static void logException(Throwable t) { error(t); }
	public static void logException(String msg, Throwable t) { error(msg, t); }
	public static void logThrowable(Throwable t) { error(t); }
	public static void logStackTrace(Throwable t) { error(t); }
	public static void printException(Throwable t) { error(t); }
	public static void dump(String msg, Throwable t) { error(msg, t); }

	public static void warn(String msg) { write(Level.WARN, msg, null); }
	public static void warn(Throwable t) { write(Level.WARN, String.valueOf(t), t); }
	public static void warn(String msg, Throwable t) { write(Level.WARN, msg, t); }
	public static void warn(String msg, Object... args) { write(Level.WARN, compose(msg, args), null); }
	public static void warnFormat(String format, Object... args) { warn(compose(format, args)); }
	public static void warning(String msg) { warn(msg); }
	public static void warning(String msg, Throwable t) { warn(msg, t); }
	public static void warning(String msg, Object... args) { warn(msg, args); }
	public static void logWarning(String msg) { warn(msg); }
	public static void logWarning(String msg, Throwable t) { warn(msg, t); }

	public static void info(String msg) { write(Level.INFO, msg, null); }
	public static void info(String msg, Object... args) { write(Level.INFO, compose(msg, args), null); }
	public static void log(String msg) { info(msg); }
	public static void log(String msg, Object... args) { info(msg, args); }
	public static void logInfo(String msg) { info(msg); }
	public static void logf(String format, Object... args) { info(compose(format, args)); }
	public static void logFormat(String format, Object... args) { info(compose(format, args)); }
	public static void logFormatted(String format, Object... args) { info(compose(format, args)); }
	public static void printf(String format, Object... args) { info(compose(format, args)); }
	public static void notice(String msg) { info(msg); }
	public static void message(String msg) { info(msg); }
	public static void write(String msg) { info(msg); }
	public static void print(String msg) { info(msg); }

	/** Writes the message and, with a window given, also shows it there. */
	public static void write(Component parent, String msg) {
		info(msg);
		showMessage(parent, msg);
	}

	public static void debug(String msg) { write(Level.DEBUG, msg, null); }
	public static void debug(Throwable t) { write(Level.DEBUG, String.valueOf(t), t); }
	public static void debug(String msg, Throwable t) { write(Level.DEBUG, msg, t); }
	public static void debug(String msg, Object... args) { write(Level.DEBUG, compose(msg, args), null); }
	public static void detail(String msg) { debug(msg); }
	public static void v(String msg) { write(Level.TRACE, msg, null); }
	public static void verbose(String msg) { v(msg); }
	public static void trace(Object msg) { write(Level.TRACE, String.valueOf(msg), null); }

	/** Chart area debug line: source, text and the values that go with it. */
	public static void logToChart(Object area, java.util.logging.Level level, Object source, String msg, Object... args) {
		StringBuilder sb = new StringBuilder();
		sb.append('[').append(area).append("] ").append(source == null ? "" : source.getClass().getSimpleName() + ": ").append(msg);
		if (args != null) {
			for (Object a : args) {
				sb.append(' ').append(a);
			}
		}
		write(level != null && level.intValue() >= java.util.logging.Level.WARNING.intValue() ? Level.WARN : Level.DEBUG, sb.toString(), null);
	}

	public static boolean isDebug() { return s_debug || LOGGER.isDebugEnabled(); }
	public static boolean isDebugEnabled() { return isDebug(); }
	public static boolean isDebugging() { return isDebug(); }
	public static boolean isVerbose() { return LOGGER.isTraceEnabled(); }
	public static boolean isEnabled() { return LOGGER.isInfoEnabled(); }
	public static boolean isQuiet() { return !LOGGER.isInfoEnabled(); }
	public static boolean isQaEnabled() { return Boolean.getBoolean("jutils.qa"); }
	public static boolean isKeepingFiles() { return Boolean.getBoolean("jutils.keepFiles"); }
	public static boolean isSuppressed() { return Boolean.getBoolean("jutils.suppressMessages"); }

	/** Where the calling method was called from, as "Class.method(File:line)". */
	public static String callerInfo() {
		StackTraceElement[] st = new Throwable().getStackTrace();
		return st.length > 2 ? st[2].toString() : "";
	}

	/** Asserts a condition of the code: a false one is logged with its stack. */
	public static void check(boolean condition) {
		if (!condition) {
			write(Level.ERROR, "check failed", new IllegalStateException("check failed"));
		}
	}

	/** Logs when not called from the event dispatch thread. */
	public static void assertEventThread() {
		if (!SwingUtilities.isEventDispatchThread()) {
			write(Level.WARN, "not on the event dispatch thread", new IllegalStateException(Thread.currentThread().getName()));
		}
	}

	// --- shared state marker ----------------------------------------------------------------

	public static void set(Log[] marks) { s_marks = marks; }
	public static void check(Log[] marks) { s_marks = marks; }
	public static void clear(Log[] marks) { s_marks = marks; }
	public static void configure(Log[] marks) { s_marks = marks; }
	public static void init(Log[] marks) { s_marks = marks; }
	public static void initialize(Log[] marks) { s_marks = marks; }
	public static void process(Log[] marks) { s_marks = marks; }
	public static void processAll(Log[] marks) { s_marks = marks; }
	public static void record(Log[] marks) { s_marks = marks; }
	public static void register(Log[] marks) { s_marks = marks; }
	public static void release(Log[] marks) { s_marks = marks; }
	public static void reset(Log[] marks) { s_marks = marks; }
	public static void retain(Log[] marks) { s_marks = marks; }
	public static void sync(Log[] marks) { s_marks = marks; }
	public static void touch(Log[] marks) { s_marks = marks; }
	public static void track(Log[] marks) { s_marks = marks; }
	public static void verify(Log[] marks) { s_marks = marks; }
	public static void setBuffer(Log[] marks) { s_marks = marks; }
	public static void setCache(Log[] marks) { s_marks = marks; }
	public static void setEntries(Log[] marks) { s_marks = marks; }
	public static void setFlags(Log[] marks) { s_marks = marks; }
	public static void setGuard(Log[] marks) { s_marks = marks; }
	public static void setGuardState(Log[] marks) { s_marks = marks; }
	public static void setInstances(Log[] marks) { s_marks = marks; }
	public static void setLoggers(Log[] marks) { s_marks = marks; }
	public static void setMarkers(Log[] marks) { s_marks = marks; }
	public static void setMarks(Log[] marks) { s_marks = marks; }
	public static void setSentinel(Log[] marks) { s_marks = marks; }
	public static void setSentinels(Log[] marks) { s_marks = marks; }

	public static Log[] get() { return s_marks; }
	public static Log[] current() { return s_marks; }
	public static Log[] context() { return s_marks; }
	public static Log[] currentContext() { return s_marks; }
	public static Log[] instance() { return s_marks; }
	public static Log[] pending() { return s_marks; }
	public static Log[] pendingAction() { return s_marks; }
	public static Log[] probe() { return s_marks; }
	public static Log[] lastEntry() { return s_marks; }
	public static Log[] checkFlags() { return s_marks; }
	public static Log[] getActiveInstance() { return s_marks; }
	public static Log[] getBuffer() { return s_marks; }
	public static Log[] getContext() { return s_marks; }
	public static Log[] getCurrent() { return s_marks; }
	public static Log[] getDefault() { return s_marks; }
	public static Log[] getEnvironment() { return s_marks; }
	public static Log[] getFlag() { return s_marks; }
	public static Log[] getFlags() { return s_marks; }
	public static Log[] getGate() { return s_marks; }
	public static Log[] getGuard() { return s_marks; }
	public static Log[] getGuardState() { return s_marks; }
	public static Log[] getHandler() { return s_marks; }
	public static Log[] getInstance() { return s_marks; }
	public static Log[] getInstances() { return s_marks; }
	public static Log[] getMarker() { return s_marks; }
	public static Log[] getMarkers() { return s_marks; }
	public static Log[] getMarks() { return s_marks; }
	public static Log[] getPendingTask() { return s_marks; }
	public static Log[] getSentinel() { return s_marks; }
	public static Log[] getSentinels() { return s_marks; }
	public static Log[] getStamp() { return s_marks; }
	public static Log[] getState() { return s_marks; }
	public static Log[] getStateFlags() { return s_marks; }
	public static Log[] getWriter() { return s_marks; }

	/** The lock that code shares to serialize work on common data. */
	public static Object lock() { return LOCK; }
	public static Object getLock() { return LOCK; }

	/** Runnables waiting to run once, by key (see InvokeOnceTask). */
	public static Map<Object, Object> pendingRunnables() { return PENDING_RUNNABLES; }

	// --- text tests --------------------------------------------------------------------------

	/** True for null, empty text, empty collections, maps and arrays, and objects whose isEmpty() says so. */
	public static boolean isEmpty(Object o) {
		if (o == null) {
			return true;
		}
		if (o instanceof CharSequence) {
			return ((CharSequence) o).length() == 0;
		}
		if (o instanceof Collection) {
			return ((Collection<?>) o).isEmpty();
		}
		if (o instanceof Map) {
			return ((Map<?, ?>) o).isEmpty();
		}
		if (o.getClass().isArray()) {
			return java.lang.reflect.Array.getLength(o) == 0;
		}
		if (o instanceof Double || o instanceof Float) {
			return isEmpty(((Number) o).doubleValue());
		}
		Object r = callNoArg(o, "isEmpty");
		return r instanceof Boolean && ((Boolean) r).booleanValue();
	}

	/** A number is empty when it is unset or not a number. */
	public static boolean isEmpty(double d) { return !isValid(d); }

	public static boolean isEmptyList(Collection<?> c) { return c == null || c.isEmpty(); }
	public static boolean isEmptyArray(Object[] a) { return a == null || a.length == 0; }
	public static boolean isNullOrEmpty(Object o) { return isEmpty(o); }
	public static boolean isEmptyValue(Object o) { return o == null || isBlank(o.toString()); }
	public static boolean isNotEmpty(String s) { return s != null && s.length() > 0; }
	public static boolean isNotEmpty(Collection<?> c) { return c != null && !c.isEmpty(); }
	public static boolean isNonEmpty(String s) { return isNotEmpty(s); }
	public static boolean notEmpty(String s) { return isNotEmpty(s); }
	public static boolean e(String s) { return isNotEmpty(s); }
	public static boolean c(String s) { return s == null || s.isEmpty(); }

	/** True for null, or text that is only white space; a number is blank when it is unset. */
	public static boolean isBlank(Object o) {
		if (o == null) {
			return true;
		}
		if (o instanceof Integer || o instanceof Long) {
			return ((Number) o).longValue() == (o instanceof Integer ? Integer.MAX_VALUE : Long.MAX_VALUE);
		}
		if (o instanceof Number) {
			return !isValid(((Number) o).doubleValue());
		}
		return o.toString().trim().length() == 0;
	}

	public static boolean isNotBlank(String s) { return !isBlank(s); }
	public static boolean isNonBlank(String s) { return !isBlank(s); }
	public static boolean hasText(String s) { return !isBlank(s); }
	public static boolean isPresent(String s) { return !isBlank(s); }
	public static boolean isSpecified(String s) { return !isBlank(s); }
	public static boolean isValidEntry(String s) { return !isBlank(s); }

	/** True for a non-null value that has some text: a number must be valid, text non-blank. */
	public static boolean hasValue(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof Integer || o instanceof Long) {
			return ((Number) o).longValue() != (o instanceof Integer ? Integer.MAX_VALUE : Long.MAX_VALUE);
		}
		if (o instanceof Number) {
			return isValid(((Number) o).doubleValue());
		}
		return !isBlank(o);
	}

	public static boolean hasNoValue(Object o) { return !hasValue(o); }
	public static boolean isNull(Object o) { return o == null; }
	public static boolean b(Object o) { return o == null; }
	public static boolean isNotNull(Object o) { return o != null; }

	/** Text not null; null gives "". */
	public static String nullToEmpty(String s) { return s == null ? "" : s; }
	public static String emptyIfNull(String s) { return nullToEmpty(s); }
	public static String nonNull(String s) { return nullToEmpty(s); }
	public static String notNull(String s) { return nullToEmpty(s); }
	public static String safe(String s) { return nullToEmpty(s); }
	public static String safeString(String s) { return nullToEmpty(s); }
	public static String defaultString(String s) { return nullToEmpty(s); }
	public static String a(String s) { return nullToEmpty(s); }
	public static String emptyToNull(String s) { return isEmpty(s) ? null : s; }
	public static String trim(String s) { return s == null ? "" : s.trim(); }
	public static String asString(Object o) { return o == null ? "" : o.toString(); }
	public static String toText(Object o) { return o == null ? "" : o.toString(); }
	public static String toDisplayString(Object o) { return o == null ? "" : o.toString(); }
	public static String toDisplayText(Object o) { return o == null ? "" : o.toString().replace('_', ' '); }

	/** Collapses runs of white space into one blank and trims the ends. */
	public static String normalize(String s) { return s == null ? "" : s.trim().replaceAll("\\s+", " "); }
	public static String clean(String s) { return stripHtml(normalize(s)); }
	public static String sanitize(String s) { return s == null ? "" : s.replaceAll("[\\p{Cntrl}&&[^\\n\\t]]", "").trim(); }

	/** A display form of a text: null or empty shows "???". */
	public static String toDisplay(String s) { return isBlank(s) ? "???" : s.trim(); }
	public static String toLabelText(String s) { return s == null ? "" : s.endsWith(":") ? s + " " : s; }
	public static String toTooltipText(String s) { return isBlank(s) ? null : toHtml(s.replace("\n", "<br>")); }
	public static String toPrintable(String s) { return s == null ? "null" : s.replaceAll("\\p{Cntrl}", "?"); }
	public static String formatText(String s) { return normalize(s); }
	public static String capitalize(String s) { return isEmpty(s) ? nullToEmpty(s) : Character.toUpperCase(s.charAt(0)) + s.substring(1); }
	public static String padRight(String s) { return String.format("%-8s", nullToEmpty(s)); }
	public static String combine(String a, String b) { return isBlank(a) ? nullToEmpty(b) : isBlank(b) ? a : a + " " + b; }

	/** Masks all but the first and last character, for names written to the log. */
	public static String mask(String s) {
		if (s == null || s.length() <= 2) {
			return s;
		}
		char[] c = s.toCharArray();
		Arrays.fill(c, 1, c.length - 1, '*');
		return new String(c);
	}

	/** Cuts text to at most max characters; with ellipsis the last three become "...". */
	public static String truncate(String s, int max, boolean ellipsis) {
		if (s == null || s.length() <= max) {
			return s;
		}
		if (ellipsis && max > 3) {
			return s.substring(0, max - 3) + "...";
		}
		return s.substring(0, max);
	}

	public static boolean isTrue(String s) { return s != null && (s.trim().equalsIgnoreCase("true") || s.trim().equals("1") || s.trim().equalsIgnoreCase("yes") || s.trim().equalsIgnoreCase("y")); }
	public static boolean parseFlag(String s) { return isTrue(s); }
	public static boolean startsWith(String s, String prefix) { return s != null && prefix != null && s.startsWith(prefix); }
	public static boolean contains(String s, String part) { return s != null && part != null && s.contains(part); }
	public static boolean hasWildcard(String s) { return s != null && (s.indexOf('*') >= 0 || s.indexOf('?') >= 0); }
	public static boolean isOptionSymbol(String s) { return s != null && s.trim().matches("\\S+\\s+\\d{6}[CP]\\d{8}"); }

	public static <T> boolean contains(T[] arr, T value) {
		if (arr == null) {
			return false;
		}
		for (T t : arr) {
			if (Objects.equals(t, value)) {
				return true;
			}
		}
		return false;
	}

	public static boolean contains(Collection<?> c, Object value) { return c != null && c.contains(value); }
	/** Whether the session's accounts hold the account code. */
	public static boolean contains(jalrotor.AccountManager accounts, String account) { return accounts != null && accounts.getNames().contains(account); }

	public static boolean contains(int[] values, int value) {
		if (values != null) {
			for (int v : values) {
				if (v == value) {
					return true;
				}
			}
		}
		return false;
	}

	// --- html ------------------------------------------------------------------------------

	public static boolean isHtml(String s) { return s != null && s.trim().regionMatches(true, 0, "<html>", 0, 6); }

	/** Wraps text in html tags unless it already is html. */
	public static String toHtml(String s) { return s == null ? null : isHtml(s) ? s : "<html>" + s + "</html>"; }
	public static String wrapHtml(String s) { return toHtml(s); }
	public static String wrapInHtml(String s) { return toHtml(s); }

	/** Removes tags, leaving the plain text. */
	public static String stripHtml(String s) { return s == null ? "" : s.replaceAll("<[^>]*>", ""); }
	public static String plainText(String s) { return stripHtml(s); }

	public static String htmlEncode(String s) {
		if (s == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Joins lines with the given break, one line per source line. */
	public static String wrapLines(String s, String lineBreak) { return s == null ? "" : s.replace("\r\n", "\n").replace("\n", lineBreak); }

	/** Breaks text at white space into lines of at most width characters, joined by lineBreak. */
	public static String wrap(String s, String lineBreak, int width) { return wrapWords(s, " ", lineBreak, width); }
	public static String wrap(String s, int width, boolean html) { return wrapWords(s, " ", html ? "<br>" : "\n", width); }
	public static String wrapText(String s, String lineBreak, int width) { return wrapWords(s, " ", lineBreak, width); }
	public static String wrap(String s, String separator, String lineBreak, int width) { return wrapWords(s, separator, lineBreak, width); }

	/** Breaks text after separators into lines of at most width characters, joined by lineBreak. */
	public static String wrapWords(String s, String separator, String lineBreak, int width) {
		if (s == null || width <= 0 || s.length() <= width) {
			return s;
		}
		String[] words = s.split(Pattern.quote(separator), -1);
		StringBuilder sb = new StringBuilder();
		int lineLen = 0;
		for (int i = 0; i < words.length; i++) {
			String w = words[i];
			String piece = i < words.length - 1 && !separator.equals(" ") ? w + separator : w;
			if (lineLen > 0 && lineLen + piece.length() + (separator.equals(" ") ? 1 : 0) > width) {
				sb.append(lineBreak);
				lineLen = 0;
			} else if (lineLen > 0 && separator.equals(" ")) {
				sb.append(' ');
				lineLen++;
			}
			sb.append(piece);
			lineLen += piece.length();
		}
		return sb.toString();
	}

	// --- splitting, joining, placeholders ------------------------------------------------------

	/** Splits on the literal separator; null or empty text gives an empty array. */
	public static String[] split(String s, String separator) {
		if (s == null || s.isEmpty()) {
			return new String[0];
		}
		return s.split(Pattern.quote(separator), -1);
	}

	public static String[] m(String s, String separator) { return split(s, separator); }

	/** Splits into a list; with keepEmpty false, empty and blank parts are left out and parts are trimmed. */
	public static List<String> split(String s, String separator, boolean keepEmpty) {
		List<String> out = new ArrayList<String>();
		for (String p : split(s, separator)) {
			if (keepEmpty) {
				out.add(p);
			} else if (!p.trim().isEmpty()) {
				out.add(p.trim());
			}
		}
		return out;
	}

	public static List<String> splitToList(String s, String separator) { return split(s, separator, false); }

	/** Splits a comma or semicolon separated text into trimmed parts; empty text gives null. */
	public static List<String> splitList(String s) { return isBlank(s) ? null : split(s.replace(';', ','), ",", false); }

	public static String join(String separator, Collection<?> items) {
		if (items == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Object o : items) {
			if (sb.length() > 0) {
				sb.append(separator);
			}
			sb.append(o);
		}
		return sb.toString();
	}

	public static String join(Collection<?> items, String separator) { return join(separator, items); }
	public static String join(Collection<?> items) { return join(",", items); }
	public static String join(Object[] items) { return items == null ? "" : join(",", Arrays.asList(items)); }
	public static String join(Object[] items, String separator) { return items == null ? "" : join(separator, Arrays.asList(items)); }
	public static String joinValues(Collection<?> items) { return join(",", items); }

	/** Joins path parts with the file separator. */
	public static String join(String first, String second) { return new File(first, second).getPath(); }

	/**
	 * Puts the values into the text: "{0}", "{1}"... by index when the text has them, else each
	 * "%s" in turn.
	 */
	public static String fillPlaceholder(String text, String[] values) {
		if (text == null || values == null) {
			return text;
		}
		String out = text;
		boolean indexed = false;
		for (int i = 0; i < values.length; i++) {
			String key = "{" + i + "}";
			if (out.contains(key)) {
				indexed = true;
				out = out.replace(key, String.valueOf(values[i]));
			}
		}
		if (indexed) {
			return out;
		}
		StringBuilder sb = new StringBuilder();
		Matcher m = Pattern.compile("%s").matcher(out);
		int i = 0;
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(i < values.length ? String.valueOf(values[i]) : ""));
			i++;
		}
		m.appendTail(sb);
		return sb.toString();
	}

	public static String format(String text, String[] values) { return fillPlaceholder(text, values); }

	public static StringBuilder appendField(StringBuilder sb, String name, Object value) {
		if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '[' && sb.charAt(sb.length() - 1) != '{') {
			sb.append(", ");
		}
		return sb.append(name).append('=').append(value);
	}

	public static String indexSuffix(int i) { return i <= 0 ? "" : "." + i; }

	/** The day-of-week key used to name daily storage: "1" for Sunday to "7" for Saturday. */
	public static String dayKey(int dayOfWeek) { return String.valueOf(dayOfWeek); }

	/** Decodes a FIX message-type value that arrives as a character code or as text. */
	public static String decode(Object value) {
		if (value instanceof Character) {
			return String.valueOf(((Character) value).charValue());
		}
		if (value instanceof Number) {
			return String.valueOf((char) ((Number) value).intValue());
		}
		return value == null ? null : value.toString();
	}

	// --- equality, comparing, hashing -------------------------------------------------------

	public static boolean areEqual(Object a, Object b) { return Objects.equals(a, b); }
	public static boolean areEqualObjects(Object a, Object b) { return Objects.equals(a, b); }
	public static boolean equal(Object a, Object b) { return Objects.equals(a, b); }
	public static boolean isEqual(Object a, Object b) { return Objects.equals(a, b); }
	public static boolean isSame(Object a, Object b) { return Objects.equals(a, b); }
	public static boolean same(Object a, Object b) { return Objects.equals(a, b); }
	public static boolean sameAs(Object a, Object b) { return Objects.equals(a, b); }
	public static boolean sameValue(Object a, Object b) { return Objects.equals(a, b); }
	public static boolean objectsEqual(Object a, Object b) { return Objects.equals(a, b); }
	public static boolean safeEquals(Object a, Object b) { return Objects.equals(a, b); }
	public static boolean equalsSafe(Object a, Object b) { return Objects.equals(a, b); }
	public static boolean isSameSetting(Object a, Object b) { return Objects.equals(a, b); }
	public static boolean a(Object x, Object y) { return Objects.equals(x, y); }
	public static boolean differs(Object a, Object b) { return !Objects.equals(a, b); }
	public static boolean stringsEqual(String a, String b) { return Objects.equals(a, b); }
	public static boolean stringEquals(String a, String b) { return Objects.equals(a, b); }
	public static boolean equalStrings(String a, String b) { return Objects.equals(a, b); }

	/** Text equality where null and "" count as the same. */
	public static boolean sameText(String a, String b) { return nullToEmpty(a).equals(nullToEmpty(b)); }
	public static boolean textEquals(String a, String b) { return sameText(a, b); }
	public static boolean equalText(String a, String b) { return sameText(a, b); }
	public static boolean equalsText(String a, String b) { return sameText(a, b); }
	public static boolean isSameText(String a, String b) { return sameText(a, b); }
	public static boolean sameAccount(String a, String b) { return sameText(a == null ? null : a.trim(), b == null ? null : b.trim()); }

	/** Case-insensitive, null-safe. */
	public static boolean equalsIgnoreCase(String a, String b) { return a == null ? b == null : a.equalsIgnoreCase(b); }
	public static boolean sameCode(String a, String b) { return equalsIgnoreCase(a, b); }
	public static boolean matches(String a, String b) { return equalsIgnoreCase(a, b); }
	public static boolean matchesTag(Object value, Object tag) { return value != null && tag != null && value.toString().equalsIgnoreCase(tag.toString()); }

	public static boolean contentEquals(CharSequence a, CharSequence b) {
		if (a == null || b == null) {
			return a == b;
		}
		return a.toString().contentEquals(b);
	}

	public static int compare(String a, String b) { return compareObjects(a, b); }

	/** 0 when the two prices are within the tolerance, else the sign of a - b. */
	public static int compare(double a, double b, double tolerance) { return isClose(a, b, tolerance) ? 0 : a < b ? -1 : 1; }
	public static int compareValues(Double a, Double b) { return compareObjects(a, b); }
	public static int compareChars(Character a, Character b) { return compareObjects(a, b); }

	/** Null-safe compare: null sorts first. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static int compareObjects(Comparable a, Comparable b) {
		if (a == b) {
			return 0;
		}
		if (a == null) {
			return -1;
		}
		if (b == null) {
			return 1;
		}
		return a.compareTo(b);
	}

	public static int hash(Object o) { return o == null ? 0 : o.hashCode(); }
	public static int hash(Object a, Object b) { return Objects.hash(a, b); }
	public static int hash(Object a, Object b, Object c) { return Objects.hash(a, b, c); }
	public static int hash(Object a, Object b, Object c, Object d) { return Objects.hash(a, b, c, d); }
	public static int hash(Object[] values) { return Arrays.hashCode(values); }
	public static int hashAll(Object[] values) { return Arrays.hashCode(values); }
	public static int hashOf(Object o) { return hash(o); }
	public static int hashOf(Object[] values) { return Arrays.hashCode(values); }
	public static int hashOf(Object a, Object b, Object c, Object d) { return Objects.hash(a, b, c, d); }

	@SafeVarargs
	public static <T> T firstNonNull(T... values) {
		if (values != null) {
			for (T t : values) {
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	// --- collections -------------------------------------------------------------------------

	@SuppressWarnings("unchecked")
	public static <T> List<T> asList(Object... items) { return items == null ? new ArrayList<T>() : new ArrayList<T>((List<T>) Arrays.asList(items)); }
	public static <T> List<T> toList(Object... items) { return asList(items); }
	public static <T> List<T> listOf(Object... items) { return asList(items); }
	public static <T> Collection<T> asCollection(Object... items) { return asList(items); }
	public static <T> Collection<T> toCollection(Object... items) { return asList(items); }

	@SuppressWarnings("unchecked")
	public static <T> Set<T> asSet(Object... items) {
		Set<T> set = new LinkedHashSet<T>();
		if (items != null) {
			for (Object o : items) {
				set.add((T) o);
			}
		}
		return set;
	}

	public static <T> Set<T> toSet(Object... items) { return asSet(items); }
	public static <T> Set<T> setOf(Object... items) { return asSet(items); }

	public static Set<Integer> toSet(int[] items) {
		Set<Integer> set = new LinkedHashSet<Integer>();
		if (items != null) {
			for (int i : items) {
				set.add(Integer.valueOf(i));
			}
		}
		return set;
	}

	public static double[] copyOf(double[] a) { return a == null ? null : a.clone(); }

	public static <K, V> V lookup(Map<K, V> map, Object key) { return map == null ? null : map.get(key); }

	// --- numbers ---------------------------------------------------------------------------

	/** A double is valid when it is a finite number other than the unset marker Double.MAX_VALUE. */
	public static boolean isValid(double d) { return !Double.isNaN(d) && !Double.isInfinite(d) && d != Double.MAX_VALUE && d != -Double.MAX_VALUE; }
	public static boolean isValid(Double d) { return d != null && isValid(d.doubleValue()); }
	public static boolean isValid(int i) { return i != Integer.MAX_VALUE && i != Integer.MIN_VALUE; }
	public static boolean isValid(long l) { return l != Long.MAX_VALUE && l != Long.MIN_VALUE; }
	public static boolean isValid(String s) { return isValidEntry(s); }
	public static boolean isDefined(double d) { return isValid(d); }
	public static boolean isDefined(String s) { return !isBlank(s); }
	public static boolean isSet(double d) { return isValid(d); }
	public static boolean isSet(int i) { return isValid(i); }
	public static boolean isSet(String s) { return !isBlank(s); }
	public static boolean isUnset(double d) { return !isValid(d); }
	public static boolean isUnset(int i) { return !isValid(i); }
	public static boolean isUnsetPrice(double d) { return !isValid(d); }
	public static boolean isUnsetSize(int i) { return !isValid(i); }
	public static boolean isUnsetSize(double d) { return !isValid(d); }
	public static boolean isInvalid(double d) { return !isValid(d); }
	public static boolean isMissing(double d) { return !isValid(d); }
	public static boolean isMissing(int i) { return !isValid(i) || i < 0; }
	public static boolean isMissing(Object o) { return o == null; }
	public static boolean isPresent(double d) { return isValid(d); }
	public static boolean isNumber(double d) { return isValid(d); }
	public static boolean isUsable(double d) { return isValid(d); }
	public static boolean isValidValue(double d) { return isValid(d); }
	public static boolean isValidNumber(double d) { return isValid(d); }
	public static boolean isValidNumber(int i) { return isValid(i); }
	public static boolean isValidInt(int i) { return isValid(i); }
	public static boolean isValidLong(long l) { return isValid(l); }
	public static boolean isValidSize(int i) { return isValid(i) && i >= 0; }
	public static boolean isValidId(int i) { return isValid(i) && i > 0; }
	public static boolean isValidPrice(double d) { return isValid(d) && d >= 0; }
	public static boolean isPriceValid(double d) { return isValidPrice(d); }
	public static boolean isValidDeviation(double d) { return isValid(d) && d > 0; }
	public static boolean isZero(double d) { return Math.abs(d) < EPSILON; }
	public static boolean isZero(int i) { return i == 0; }
	public static boolean isNearZero(double d) { return Math.abs(d) < 1e-6; }
	public static boolean isNonZero(double d) { return isValid(d) && !isZero(d); }
	public static boolean isPositive(double d) { return isValid(d) && d > EPSILON; }
	public static boolean isPositive(int i) { return isValid(i) && i > 0; }
	public static boolean isPositive(long l) { return isValid(l) && l > 0; }
	public static boolean isClose(double a, double b, double tolerance) { return Math.abs(a - b) <= tolerance; }
	public static boolean approxEquals(double a, double b, double tolerance) { return isClose(a, b, tolerance); }
	public static boolean nearlyEqual(double a, double b, double tolerance) { return isClose(a, b, tolerance); }
	public static boolean isEqual(double a, double b, double tolerance) { return isClose(a, b, tolerance); }
	public static int clamp(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }

	public static int gcd(int a, int b) { return (int) gcd((double) a, (double) b); }

	/** Greatest common divisor of two whole numbers held in doubles. */
	public static double gcd(double a, double b) {
		a = Math.abs(Math.rint(a));
		b = Math.abs(Math.rint(b));
		while (b > 0) {
			double t = a % b;
			a = b;
			b = t;
		}
		return a;
	}

	public static double round(double value, int digits) {
		if (!isValid(value)) {
			return value;
		}
		return new java.math.BigDecimal(Double.toString(value)).setScale(Math.max(0, digits), java.math.RoundingMode.HALF_UP).doubleValue();
	}

	/** Parses a number; text that is not one gives Double.MAX_VALUE (unset). */
	public static double parseDouble(String s) {
		try {
			return s == null ? Double.MAX_VALUE : Double.parseDouble(s.trim().replace(",", ""));
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}

	/** Parses a number, as the number fields of the forms hold it; other text is a ParseException. */
	public static double parseNumber(String s) throws java.text.ParseException {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException | NullPointerException e) {
			throw new java.text.ParseException(String.valueOf(s), 0);
		}
	}

	/** Parses an int; text that is not one gives Integer.MAX_VALUE (unset). */
	public static int parseInt(String s) {
		try {
			return s == null ? Integer.MAX_VALUE : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}

	public static int toInt(String s) { return parseInt(s); }
	public static double parseSentiment(String s) { return parseDouble(s); }
	public static double parseConfidence(String s) { return parseDouble(s); }

	public static NumberFormat createNumberFormat(Locale locale, int minFraction, int maxFraction, boolean grouping) {
		NumberFormat nf = locale == null ? NumberFormat.getNumberInstance(Locale.US) : NumberFormat.getNumberInstance(locale);
		nf.setMinimumFractionDigits(minFraction);
		nf.setMaximumFractionDigits(Math.max(minFraction, maxFraction));
		nf.setGroupingUsed(grouping);
		return nf;
	}

	/** Formats a number with up to eight decimals and no trailing zeros; unset shows "". */
	public static String format(double d) {
		if (!isValid(d)) {
			return "";
		}
		return createNumberFormat(null, 0, 8, false).format(d);
	}

	public static String format(double d, String pattern) { return isValid(d) ? new DecimalFormat(pattern, java.text.DecimalFormatSymbols.getInstance(Locale.US)).format(d) : ""; }
	public static String formatDouble(double d) { return format(d); }
	/** Text in its display form: trimmed, blanks collapsed. */
	public static String format(String text) { return formatText(text); }
	public static String formatNumber(double d) { return isValid(d) ? createNumberFormat(null, 0, 2, true).format(d) : ""; }
	public static String formatNumber(Double d) { return d == null ? "" : formatNumber(d.doubleValue()); }
	public static String formatPrice(double d) { return isValid(d) ? createNumberFormat(null, 2, 8, false).format(d) : ""; }
	public static String formatPrice(Double d) { return d == null ? "" : formatPrice(d.doubleValue()); }
	public static String formatPercent(double d) { return isValid(d) ? createNumberFormat(null, 2, 2, false).format(d) + "%" : ""; }
	public static String formatInt(double d) { return isValid(d) ? createNumberFormat(null, 0, 0, true).format(d) : ""; }
	public static String formatSize(double d) { return formatInt(d); }
	public static String formatTime(long millis) { return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }
	/** A time stamp in milliseconds as date and time; "" for none (0 or less). */
	public static String formatTimestamp(long millis) { return millis <= 0 ? "" : formatTime(millis); }
	/** A number of shares, as sizes are shown. */
	public static String formatShares(double d) { return formatSize(d); }
	/** An id without any white space; null gives "". */
	public static String normalizeId(String s) { return s == null ? "" : s.replaceAll("\\s+", ""); }

	// --- platform and settings ----------------------------------------------------------------

	private static String os() { return System.getProperty("os.name", "").toLowerCase(Locale.US); }

	public static boolean isMac() { return os().startsWith("mac"); }
	public static boolean isMacOs() { return isMac(); }
	public static boolean isWindows() { return os().startsWith("windows"); }
	public static boolean isHeadless() { return GraphicsEnvironment.isHeadless(); }
	public static boolean exists(String path) { return path != null && new File(path).exists(); }
	public static boolean isValidFile(String path) { return path != null && new File(path).isFile(); }

	/** Reads a whole text file; a file that can't be read gives null, and the failure is logged. */
	public static String loadText(String path) {
		try {
			return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		} catch (IOException | RuntimeException e) {
			error("Cannot read " + path, e);
			return null;
		}
	}

	public static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Whether a keyed registry of this size needs its own expiry thread. */
	public static boolean usesThread(int maxSize) { return maxSize > 0 && maxSize != Integer.MAX_VALUE; }

	/** A non-static field of the class or of its superclasses, made accessible; null if none. */
	public static Field findField(Class<?> cls, String name) {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException | RuntimeException e) {
				// look in the superclass
			}
		}
		return null;
	}

	/** Whether a hyperlink may be opened: http, https, mailto and file links. */
	public static boolean checkLink(Object url) {
		if (url == null) {
			return false;
		}
		String s = url.toString().toLowerCase(Locale.US);
		return s.startsWith("http://") || s.startsWith("https://") || s.startsWith("mailto:") || s.startsWith("file:");
	}

	/** Switches read from system properties (-Djutils.NAME=true); all are off by default. */
	private static boolean flag(String name) { return Boolean.getBoolean("jutils." + name); }

	public static boolean isRestricted() { return flag("restricted"); }
	public static boolean isRestrictedMode() { return isRestricted(); }
	public static boolean isReadOnlyLogin() { return flag("readOnlyLogin"); }
	public static boolean isJts() { return !flag("gateway"); }
	public static boolean isNamingEnabled() { return flag("componentNaming"); }
	public static boolean isCompactLayout() { return flag("compactLayout"); }
	public static boolean usesOrdersAndTrades() { return flag("ordersAndTrades"); }
	public static boolean isMediaDisabled() { return flag("mediaDisabled"); }
	public static boolean supportsExtended() { return flag("extendedMedia"); }
	public static boolean isConversionDisabled() { return flag("conversionDisabled"); }
	public static boolean shouldClearBeforePaint() { return flag("clearBeforePaint"); }

	/** Whether a fundamentals reply has content worth dumping. */
	public static boolean accepts(String xml) { return !isBlank(xml); }

	/** A currency code: three letters. */
	public static boolean isValidCode(String code) { return code != null && code.trim().matches("[A-Za-z]{3}"); }

	/** Saturday and Sunday are closed days. */
	public static boolean isClosedDay(Date day) {
		if (day == null) {
			return true;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		int dow = c.get(Calendar.DAY_OF_WEEK);
		return dow == Calendar.SATURDAY || dow == Calendar.SUNDAY;
	}

	/** Stop order types take adjusted-stop fields: STP, STP LMT, TRAIL and TRAIL LIMIT. */
	public static boolean allowsAdjustedStop(String typeCode) {
		if (typeCode == null) {
			return false;
		}
		String t = typeCode.trim().toUpperCase(Locale.US);
		return t.startsWith("STP") || t.startsWith("TRAIL");
	}

	/** A contract that reports itself special through isSpecial(). */
	public static boolean isSpecialContract(Object contract) { return Boolean.TRUE.equals(callNoArg(contract, "isSpecial")); }

	/** The log key of a combo leg. */
	public static String keyFor(int key) { return String.valueOf(key); }

	public static String getAppTitle() { return s_appTitle; }
	public static String dialogTitle() { return s_appTitle; }

	// --- releasing objects -------------------------------------------------------------------

	private static Object callNoArg(Object target, String... names) {
		if (target == null) {
			return null;
		}
		for (String name : names) {
			try {
				Method m = target.getClass().getMethod(name);
				// a public method of a class that is not public itself is called through its class
				m.setAccessible(true);
				return m.invoke(target);
			} catch (NoSuchMethodException e) {
				// try the next name
			} catch (ReflectiveOperationException | RuntimeException e) {
				warn("Error calling " + name + " on " + target, e);
				return null;
			}
		}
		return null;
	}

	/** Destroys or disposes the object through its destroy() or dispose() method; null is ignored. */
	public static void dispose(Object o) { callNoArg(o, "dispose", "destroy", "release"); }
	public static void destroy(Object o) { callNoArg(o, "destroy", "dispose", "release"); }
	public static void release(Object o) { callNoArg(o, "release", "destroy", "dispose"); }
	public static void safeDestroy(Object o) {
		try {
			destroy(o);
		} catch (RuntimeException e) {
			warn("Error destroying " + o, e);
		}
	}

	/** Revalidates and repaints a component, or calls an object's refresh(). */
	public static void refresh(Object o) {
		if (o instanceof Component) {
			((Component) o).revalidate();
			((Component) o).repaint();
		} else {
			callNoArg(o, "refresh");
		}
	}

	// --- threads -----------------------------------------------------------------------------

	/** Queues the task on the event dispatch thread. */
	public static void invokeLater(Runnable r) { SwingUtilities.invokeLater(r); }
	public static void runLater(Runnable r) { SwingUtilities.invokeLater(r); }
	public static void runOnEdt(Runnable r) { SwingUtilities.invokeLater(r); }
	public static void runOnUiThreadLater(Runnable r) { SwingUtilities.invokeLater(r); }
	public static void post(Runnable r) { SwingUtilities.invokeLater(r); }
	public static void dispatch(Runnable r) { SwingUtilities.invokeLater(r); }
	public static void invoke(Runnable r) { SwingUtilities.invokeLater(r); }
	public static void schedule(Runnable r) { SwingUtilities.invokeLater(r); }
	public static void runDeferred(Runnable r) { SwingUtilities.invokeLater(r); }

	/** Runs the task now on the event dispatch thread, or queues it there from any other thread. */
	public static void runOnUiThread(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}

	public static void invokeOnEdt(Runnable r) { runOnUiThread(r); }
	public static void runInEdt(Runnable r) { runOnUiThread(r); }
	public static void runOnEventThread(Runnable r) { runOnUiThread(r); }
	public static void runInEventThread(Runnable r) { runOnUiThread(r); }

	/** Runs the task on the event dispatch thread and waits for it. */
	public static void invokeAndWait(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (java.lang.reflect.InvocationTargetException e) {
			error("Error in " + r, e.getCause());
		}
	}

	/** Runs the task right away on the calling thread. */
	public static void run(Runnable r) { r.run(); }
	public static void execute(Runnable r) { r.run(); }

	/** Runs the task on a background thread. */
	public static void runAsync(Runnable r) { ASYNC.execute(r); }

	// --- windows and dialogs -----------------------------------------------------------------

	/** The window that holds the component, or the component itself when it is a window. */
	public static Window getWindow(Object c) {
		if (c instanceof Window) {
			return (Window) c;
		}
		return c instanceof Component ? SwingUtilities.getWindowAncestor((Component) c) : null;
	}

	public static Window windowOf(Object c) { return getWindow(c); }
	public static Window windowFor(Object c) { return getWindow(c); }

	/** Centers the window on its owner, or on the screen when it has none. */
	public static void center(Object c) {
		Window w = getWindow(c);
		if (w != null) {
			w.setLocationRelativeTo(w.getOwner() != null && w.getOwner().isShowing() ? w.getOwner() : null);
		}
	}

	public static void centerOnScreen(Object c) {
		Window w = getWindow(c);
		if (w != null) {
			w.setLocationRelativeTo(null);
		}
	}

	public static void centerWindow(Object c) { center(c); }
	public static void placeWindow(Object c) { center(c); }
	public static void positionWindow(Object c) { center(c); }

	/** Packs the window and centers it on its owner. */
	public static void prepareWindow(Object c) {
		Window w = getWindow(c);
		if (w != null) {
			w.pack();
			center(w);
		}
	}

	/** Records an open window so that getDialogs() can list it. */
	public static void registerWindow(Object c) {
		Window w = getWindow(c);
		if (w != null) {
			WINDOWS.put(w, Boolean.TRUE);
		}
	}

	public static void registerDialog(Object c) { registerWindow(c); }
	public static void track(Object c) { registerWindow(c); }

	/** The dialogs that are showing, registered ones first. */
	public static Dialog[] getDialogs() {
		Set<Dialog> out = new LinkedHashSet<Dialog>();
		synchronized (WINDOWS) {
			for (Window w : WINDOWS.keySet()) {
				if (w instanceof Dialog && w.isShowing()) {
					out.add((Dialog) w);
				}
			}
		}
		for (Window w : Window.getWindows()) {
			if (w instanceof Dialog && w.isShowing()) {
				out.add((Dialog) w);
			}
		}
		return out.toArray(new Dialog[out.size()]);
	}

	/** Where the mouse is on the screen now; null when there is no pointer. */
	public static Point getClickPoint() {
		PointerInfo pi = isHeadless() ? null : MouseInfo.getPointerInfo();
		return pi == null ? null : pi.getLocation();
	}

	/** Enables or disables a component and everything inside it. */
	public static void setComponentEnabled(Component c, boolean enabled) {
		if (c == null) {
			return;
		}
		c.setEnabled(enabled);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				setComponentEnabled(child, enabled);
			}
		}
	}

	public static Font scaleFont(Font f) {
		if (f == null) {
			return null;
		}
		float scale = Float.parseFloat(System.getProperty("jutils.fontScale", "1"));
		return scale == 1f ? f : f.deriveFont(f.getSize2D() * scale);
	}

	public static boolean isMissing(Color c) { return c == null; }

	private static Component owner(Object o) { return o instanceof Component ? (Component) o : null; }

	public static void showMessage(Object parent, String msg) { JOptionPane.showMessageDialog(owner(parent), msg, getAppTitle(), JOptionPane.INFORMATION_MESSAGE); }
	public static void showMessage(String msg) { showMessage(null, msg); }

	/** A message of the given JOptionPane type; a modeless one does not block the caller. */
	public static void showMessage(Object parent, String msg, int type, boolean modal) {
		JOptionPane pane = new JOptionPane(msg, type);
		javax.swing.JDialog dialog = pane.createDialog(owner(parent), getAppTitle());
		dialog.addComponentListener(new java.awt.event.ComponentAdapter() {
			@Override
			public void componentHidden(java.awt.event.ComponentEvent e) {
				dialog.dispose();
			}
		});
		dialog.setModal(modal);
		dialog.setVisible(true);
	}
	public static void showInfo(Object parent, String msg) { showMessage(parent, msg); }
	/** The message with its placeholder filled from the argument. */
	public static void showInfo(Object parent, String msg, String arg) { showMessage(parent, fillPlaceholder(msg, new String[] { arg })); }
	public static void inform(Object parent, String msg) { showMessage(parent, msg); }
	public static void show(Object parent, String msg) { showMessage(parent, msg); }
	public static void showDialog(Object parent, String msg) { showMessage(parent, msg); }
	public static void showError(Object parent, String msg) { JOptionPane.showMessageDialog(owner(parent), msg, getAppTitle(), JOptionPane.ERROR_MESSAGE); }
	/** An error of the JOptionPane message type; a modeless one does not wait for the user. */
	public static void showError(Object parent, String msg, int type, boolean modal) { showMessage(parent, msg, type, modal); }
	public static void showWarning(Object parent, String msg) { JOptionPane.showMessageDialog(owner(parent), msg, getAppTitle(), JOptionPane.WARNING_MESSAGE); }
	public static void alert(Object parent, String msg) { showWarning(parent, msg); }
	public static void alert(String msg) { showWarning(null, msg); }
	public static void showAlert(String msg) { showWarning(null, msg); }

	/** Shows html text in a message dialog, modal or not. */
	public static void showHtml(Component parent, String html, boolean modal) {
		JOptionPane pane = new JOptionPane(new javax.swing.JLabel(toHtml(html)), JOptionPane.INFORMATION_MESSAGE);
		javax.swing.JDialog dialog = pane.createDialog(parent, getAppTitle());
		dialog.setModal(modal);
		dialog.setVisible(true);
	}

	/**
	 * Shows a dialog window: centers it on its owner now and makes it visible once the code that
	 * builds it is done, so a dialog that its caller goes on to fill and show (modal) shows once.
	 */
	public static void show(Window w) {
		if (w != null) {
			center(w);
			javax.swing.SwingUtilities.invokeLater(() -> w.setVisible(true));
		}
	}

	/** Asks a yes/no question; true for yes. */
	public static boolean confirm(Object parent, String msg) {
		return JOptionPane.showConfirmDialog(owner(parent), msg, getAppTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	/** Asks with the given JOptionPane option type; true for yes or OK. */
	public static boolean confirm(Object parent, String msg, int optionType) {
		return JOptionPane.showConfirmDialog(owner(parent), msg, getAppTitle(), optionType) == JOptionPane.YES_OPTION;
	}

	public static boolean confirmDelete(Object parent, String msg) { return confirm(parent, msg); }

	/** Asks for a line of text; null when cancelled. */
	public static String prompt(Object parent, String msg) { return JOptionPane.showInputDialog(owner(parent), msg, getAppTitle(), JOptionPane.QUESTION_MESSAGE); }

	public static String prompt(Object parent, String msg, String initial) {
		Object v = JOptionPane.showInputDialog(owner(parent), msg, getAppTitle(), JOptionPane.QUESTION_MESSAGE, null, null, initial);
		return v == null ? null : v.toString();
	}

	public static String showInputDialog(Object parent, String msg, String initial) { return prompt(parent, msg, initial); }

	/** Asks for input only on the event dispatch thread; elsewhere the call is logged. */
	public static void checkPrompt() { assertEventThread(); }

	/** Whether the object is there: not null and, for a value with text, not blank. */
	public static boolean isPresent(Object o) { return !isEmpty(o); }

	/** A message object (a catalog message, a status) shown by its text. */
	public static void showDialog(Object parent, Object msg) { showMessage(parent, String.valueOf(msg)); }

	/** Shows the message of the exception in an error dialog. */
	public static void showError(Object parent, Throwable t) { showError(parent, String.valueOf(t.getMessage())); }
}
