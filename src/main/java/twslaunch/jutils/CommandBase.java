package twslaunch.jutils;

import java.awt.Window;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

/**
 * Small helpers that the commands and panels share: text checks, day keys, and running work on
 * the event thread.
 */
public class CommandBase {
	private static final String[] DAY_KEYS = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };

	public static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** Null, an empty text, an empty collection or an empty array. */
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
		return o.getClass().isArray() && Array.getLength(o) == 0;
	}

	/** True when nothing is given: no object, or an empty one. */
	public static boolean validate(Object o) {
		return isEmpty(o);
	}

	/** A request's result text reports an error when it holds any text (a reject reason). */
	public static boolean isError(String result) {
		return !isBlank(result);
	}

	public static boolean isEqual(String a, String b) {
		return Objects.equals(a, b);
	}

	/** The text trimmed and in upper case, as codes such as currencies are kept. */
	public static String normalize(String s) {
		return s == null ? null : s.trim().toUpperCase(Locale.US);
	}

	/** The words of the text between the separator's characters. */
	public static List<String> split(String text, String separators) {
		List<String> words = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(text, separators);
		while (st.hasMoreTokens()) {
			words.add(st.nextToken());
		}
		return words;
	}

	public static String toHtml(String text) {
		return "<html>" + text + "</html>";
	}

	/**
	 * The key of a day of the week, as Calendar numbers them (1 is Sunday); numbers outside 1 to 7
	 * wrap round the week.
	 */
	public static String dayOfWeekKey(int dayOfWeek) {
		return DAY_KEYS[Math.floorMod(dayOfWeek - 1, 7)];
	}

	/** Places a packed dialog over its owner. */
	public static void init(Window w) {
		w.setLocationRelativeTo(w.getOwner());
	}

	public static void runLater(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	public static void invokeLater(Runnable r) {
		SwingUtilities.invokeLater(r);
	}
}
