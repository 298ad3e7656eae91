package twslaunch.ji18n;

import ji18n.Language;

import jutils.Log;

/**
 * Translates a text that may be a key and fills its placeholders with the arguments.
 */
public final class Localizer {
	private Localizer() {
	}

	public static String format(String text, String[] args) {
		return Log.fillPlaceholder(Language.localize(text), args);
	}
}
