package feature.pb.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import scanner.AdvancedFilter;
import scanner.filter.ComboField;
import scanner.filter.ComboValue;
import scanner.filter.ComboValues;
import scanner.filter.ListFilter;

/**
 * A list filter's selection goes from the advanced filter through the sidecar's editor and back:
 * codes the list does not offer are dropped, and a list the filter does not use is left alone.
 */
class SidecarFilterListenerTest
{
	private static ListFilter sectors()
	{
		ComboValues values = new ComboValues();
		values.add(new ComboValue("TECH", "Technology", false));
		values.add(new ComboValue("FIN", "Financials", false));
		ComboField field = new ComboField();
		field.setCode("sectors");
		field.setValues(values);
		return new ListFilter(field, "Sectors");
	}

	@Test
	void codesTheListDoesNotOfferAreDropped()
	{
		AdvancedFilter filter = new AdvancedFilter();
		filter.setValue("sectors", "TECH|GOLD|FIN");

		sectors().accept(new SidecarFilterListener(null, filter));

		assertEquals("TECH|FIN", filter.getValue("sectors"));
	}

	@Test
	void aListTheFilterDoesNotUseIsLeftAlone()
	{
		AdvancedFilter filter = new AdvancedFilter();
		filter.setValue("exchanges", "NYSE");

		sectors().accept(new SidecarFilterListener(null, filter));

		assertNull(filter.getValue("sectors"));
		assertEquals("NYSE", filter.getValue("exchanges"));
	}
}
