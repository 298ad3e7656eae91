package feature.configure;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.ApplicationMode;

class ConfigurationEntryTest
{
	@Test
	void theMenuShowsTheLastPartOfTheKeyAndAMarkerForNone()
	{
		ConfigMenuEntry entry = new ConfigurationEntry("Trading#Orders#Presets", "Presets", ApplicationMode.TRADING);
		assertEquals("Presets", entry.getShortName());
		assertEquals("Trading#Orders#Presets", entry.getKey());
		assertEquals(ApplicationMode.TRADING, entry.requiredMode());

		assertEquals("Display", new ConfigurationEntry("Display", null, ApplicationMode.TRADING).getShortName());
		assertEquals("NULL", new ConfigurationEntry(null, null, ApplicationMode.TRADING).getShortName());
	}
}
