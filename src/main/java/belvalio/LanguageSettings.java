/*
 * Keeps a list of confirmed translation strings. ensureTranslations must run before isConfirmed or
 * confirm, since both read the list directly.
 */
package belvalio;

import jutils.ArString;

import mivalia.DontObfuscate;

public class LanguageSettings implements DontObfuscate {
	/**
	 * Translations that are confirmed.
	 */
	private ArString m_confirmedTranslations;
	
	public void ensureTranslations() {
		if (m_confirmedTranslations != null) {
			return;
		}
		m_confirmedTranslations = new ArString();
	}
	
	public boolean isConfirmed(String translation) {
		return m_confirmedTranslations.contains(translation);
	}
	
	public void confirm(String translation) {
		// Adds only when absent, so each translation is stored once.
		if (!m_confirmedTranslations.contains(translation)) {
			m_confirmedTranslations.add(translation);
		}
	}
}
