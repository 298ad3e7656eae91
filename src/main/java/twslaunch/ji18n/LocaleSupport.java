package twslaunch.ji18n;

import java.util.Locale;

import ji18n.Language;

/**
 * The locale of the user interface: the system's until the user picks another.
 */
public final class LocaleSupport {
	private static volatile Locale current = Locale.getDefault();

	private LocaleSupport() {
	}

	public static Locale currentLocale() {
		return current;
	}

	/** Switches the user interface to the locale, texts included. */
	public static void setLocale(Locale locale) {
		current = locale;
		Language.setLocale(locale);
	}

	/** The two-letter language code of the locale ("en", "de"...). */
	public static String languageCode(Locale locale) {
		return locale.getLanguage();
	}
}
