package twslaunch.ji18n;

/**
 * Whether the user interface is in a language written in Chinese, Japanese or Korean script,
 * which needs fonts of its own.
 */
public final class LanguageSupport {
	private LanguageSupport() {
	}

	public static boolean isAsianLanguage() {
		String lang = LocaleSupport.currentLocale().getLanguage();
		return "zh".equals(lang) || "ja".equals(lang) || "ko".equals(lang);
	}
}
