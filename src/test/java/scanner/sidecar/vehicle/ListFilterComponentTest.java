package scanner.sidecar.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jutils.ArString;

import scanner.AdvancedFilter;
import scanner.Location;
import scanner.LocationSet;

class ListFilterComponentTest
{
	private static ArString values(String... values)
	{
		return new ArString(Arrays.asList(values));
	}

	private static ListFilterComponent component(AdvancedFilter filter)
	{
		LocationSet locations = new LocationSet();
		locations.add(new Location("US"));
		locations.add(new Location("EU"));
		return new ListFilterComponent("LOC", filter, locations, values("ALL", "US", "EU", "ASIA"));
	}

	@Test
	void pickingAllChoosesEveryValue() throws Exception
	{
		AdvancedFilter filter = new AdvancedFilter();
		ListFilterComponent list = component(filter);
		SwingUtilities.invokeAndWait(() -> list.getSwitchModel().setSelection(values("ALL")));
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(values("ALL", "US", "EU", "ASIA"), list.getSwitchModel().getSelection());
		assertEquals("US,EU,ASIA", filter.getValue("LOC"));
	}

	@Test
	void aValueOutsideTheLocationsStartsTheSelectionOver() throws Exception
	{
		AdvancedFilter filter = new AdvancedFilter();
		ListFilterComponent list = component(filter);
		SwingUtilities.invokeAndWait(() -> list.getSwitchModel().setSelection(values("US", "EU")));
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("US,EU", filter.getValue("LOC"));

		SwingUtilities.invokeAndWait(() -> list.getSwitchModel().setSelection(values("US", "EU", "ASIA")));
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(values("ASIA"), list.getSelectionModel().getSelection());
		assertEquals("ASIA", filter.getValue("LOC"));
	}
}
