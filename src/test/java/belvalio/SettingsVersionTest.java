package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SettingsVersionTest
{
	@Test
	void versionsCompareByMajorThenMinor()
	{
		assertTrue( new SettingsVersion( 2, 0).compareTo( new SettingsVersion( 1, 9)) > 0);
		assertTrue( new SettingsVersion( 1, 2).compareTo( new SettingsVersion( 1, 10)) < 0);
		assertEquals( 0, new SettingsVersion().compareTo( new WindowsSettingsVersion( 0, 0)));
	}
}
