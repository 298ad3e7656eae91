package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import twslaunch.jconnection.NewsSection;

class HostProbeSettingsTest
{
	@Test
	void probedHostsAreRebuiltFromTheSavedTextSkippingBadEntries()
	{
		HostProbeSettings settings = new HostProbeSettings();
		settings.rebuildEndPoints();
		assertTrue( settings.getEndPoints().isEmpty());

		NewsSection good = new NewsSection( "gw1.example", 4001);
		settings.setProbedHosts( 1234L, Arrays.asList( good, new NewsSection( "gw2.example", 0)));
		assertEquals( 1234L, settings.getProbedHostsTimeStamp());

		settings.rebuildEndPoints();
		assertEquals( Arrays.asList( good), settings.getEndPoints());
	}
}
