package twslaunch.ji18n;

/**
 * Whether the user interface is in its default language, English.
 */
public final class LocaleSettings {
	private LocaleSettings() {
	}

	public static boolean isDefaultLocale() {
		return Locales.isEnglish();
	}
}
