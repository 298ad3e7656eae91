package jutils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Country codes and names, from the JDK's list of ISO countries. */
public final class Countries {

	private Countries() {
	}

	/** The two-letter ISO country codes. */
	public static List<String> getCountryCodes() {
		return Arrays.asList(Locale.getISOCountries());
	}

	/** The English name of the country code; the code itself when it names none. */
	public static String getCountryName(String code) {
		String name = code == null ? "" : new Locale("", code).getDisplayCountry(Locale.US);
		return name.isEmpty() ? code : name;
	}
}
