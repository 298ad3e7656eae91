package scanner.sidecar.vehicle;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import scanner.filter.DoubleField;
import scanner.filter.RangeFilter;
import scanner.permission.PermissionSet;
import scanner.sidecar.FilterMap;
import scanner.sidecar.vehicle.fields.selector.SelectionState;

class FilterSelectorPanelTest
{
	@Test
	void anAllowedFilterOrAnItemWithoutFilterReachesTheSelector()
	{
		RangeFilter price = new RangeFilter("Price", "PRICE", new DoubleField("priceAbove", ""), null);
		price.setPermissions(PermissionSet.create(null, false, null));
		FilterMap filters = new FilterMap();
		filters.putFilter(3, price);
		SelectionState allowed = new SelectionState(3, "Price");
		SelectionState unknown = new SelectionState(9, "Other");
		FilterSelectorPanel panel = new FilterSelectorPanel(filters, Arrays.asList(allowed, unknown), null);

		new FilterSelectionHandler(panel, filters, panel.getSelector()).stateSelected(allowed);
		assertSame(allowed, panel.getSelector().getSelected());
		// an item without a filter needs no permission either
		new FilterSelectionHandler(panel, filters, panel.getSelector()).stateSelected(unknown);
		assertSame(unknown, panel.getSelector().getSelected());
	}
}
