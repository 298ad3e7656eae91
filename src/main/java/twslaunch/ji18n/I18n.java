package twslaunch.ji18n;

import java.util.Locale;

/**
 * The locale that texts, dates and numbers are read and shown in; see {@link LocaleSupport}.
 */
public final class I18n {
	private I18n() {
	}

	public static Locale current() {
		return LocaleSupport.currentLocale();
	}
}
