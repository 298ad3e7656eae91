package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LanguageSettingsTest
{
	@Test
	void eachTranslationIsConfirmedOnce() throws Exception
	{
		LanguageSettings settings = new LanguageSettings();
		settings.ensureTranslations();
		assertFalse( settings.isConfirmed( "de"));
		settings.confirm( "de");
		settings.confirm( "de");
		settings.ensureTranslations();
		assertTrue( settings.isConfirmed( "de"));

		java.lang.reflect.Field list = LanguageSettings.class.getDeclaredField( "m_confirmedTranslations");
		list.setAccessible( true);
		assertEquals( 1, ((java.util.List<?>) list.get( settings)).size());
	}
}
