package twslaunch.ji18n;

/**
 * Tells the language of the user interface.
 */
public final class Locales {
	private Locales() {
	}

	public static boolean isEnglish() {
		return "en".equals(LocaleSupport.currentLocale().getLanguage());
	}
}
