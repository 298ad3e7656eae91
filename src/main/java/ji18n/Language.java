package ji18n;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import jutils.Log;

/**
 * The user interface texts, by key. Texts come from the resource bundle "ji18n.Language" for the
 * default locale when one is on the class path; a key with no text reads as the key itself with
 * underscores shown as blanks ("Close_Currency_Balance" shows "Close Currency Balance").
 * Arguments fill the text's "{0}", "{1}"... placeholders, or its "%s" ones in turn.
 */
public final class Language {

	private static final String BUNDLE_NAME = "ji18n.Language";
	private static volatile ResourceBundle s_bundle = loadBundle(Locale.getDefault());

	private Language() {
	}

	private static ResourceBundle loadBundle(Locale locale) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME, locale);
		} catch (MissingResourceException e) {
			return null;
		}
	}

	/** Switches to the texts of another locale. */
	public static void setLocale(Locale locale) {
		s_bundle = loadBundle(locale);
	}

	/** Whether texts are looked up at all; -Dji18n.disabled=true turns it off. */
	public static boolean isEnabled() {
		return !Boolean.getBoolean("ji18n.disabled");
	}

	/** Whether the bundle has a text for the key. */
	public static boolean hasKey(String key) {
		ResourceBundle b = s_bundle;
		return key != null && b != null && b.containsKey(key);
	}

	/** The text for the key, or null when there is none. */
	public static String lookup(String key) {
		ResourceBundle b = s_bundle;
		if (key == null || b == null || !b.containsKey(key)) {
			return null;
		}
		return b.getString(key);
	}

	/** The text for the key; with none, the key with underscores read as blanks. */
	public static String get(String key) {
		if (key == null) {
			return "";
		}
		String text = lookup(key);
		return text != null ? text : key.replace('_', ' ');
	}

	/**
	 * The text for the key with its placeholders filled from the arguments; a text without places
	 * for them gets them after a colon, separated by commas.
	 */
	public static String get(String key, String[] args) {
		String text = get(key);
		String filled = Log.fillPlaceholder(text, args);
		return filled.equals(text) && args != null && args.length > 0 ? text + ": " + String.join(", ", args) : filled;
	}

	public static String getString(String key) { return get(key); }
	public static String getString(String key, String[] args) { return get(key, args); }
	public static String getText(String key) { return get(key); }
	public static String getText(String key, String[] args) { return get(key, args); }
	public static String translate(String key) { return get(key); }
	public static String translate(String key, String[] args) { return get(key, args); }
	public static String text(String key) { return get(key); }
	public static String a(String key) { return get(key); }
	public static String a(String key, String[] args) { return get(key, args); }
	public static String format(String key, String... args) { return get(key, args); }

	/** A text that may be a key: its translation when the bundle has one, else the text itself. */
	public static String localize(String keyOrText) {
		String text = lookup(keyOrText);
		return text != null ? text : keyOrText;
	}

	/** The long description of a key ("KEY_description"), else its plain text. */
	public static String getDescription(String key) {
		String text = lookup(key + "_description");
		return text != null ? text : get(key);
	}

	/** The link that goes with a key ("KEY_link"), or null when it has none. */
	public static String getLink(String key) {
		return lookup(key + "_link");
	}
}
