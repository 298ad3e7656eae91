package scanner.sidecar.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import scanner.AdvancedFilter;
import scanner.filter.DoubleField;
import scanner.filter.FilterList;
import scanner.filter.RangeFilter;

class SidecarPanelTest
{
	@Test
	void aTemplateChangeRestartsTheScanUnlessItTouchesATrackedFilterItem()
	{
		AtomicInteger scans = new AtomicInteger();
		SidecarPanel panel = new SidecarPanel(scans::incrementAndGet);
		FilterList filters = new FilterList();
		filters.add(new RangeFilter("Price", "PRICE", new DoubleField("priceAbove", ""), new DoubleField("priceBelow", "")));
		panel.setFilters(filters);
		panel.setOpen(true);
		panel.setAutoSearch(true);
		panel.setAutoUpdate(true);

		AdvancedFilter filter = new AdvancedFilter();
		filter.setValue("priceAbove", "5");
		panel.getFilterListener().filterChanged(filter, true);

		panel.getTemplateListener().templateChanged(new TemplateChangeEvent(TemplateChangeEvent$Type.FILTER, "priceBelow"));
		assertEquals(0, scans.get());
		panel.getTemplateListener().templateChanged(new TemplateChangeEvent(TemplateChangeEvent$Type.FILTER, "volumeAbove"));
		assertEquals(1, scans.get());
		panel.getTemplateListener().templateChanged(new TemplateChangeEvent(TemplateChangeEvent$Type.PRODUCT));
		assertEquals(2, scans.get());

		panel.setAutoUpdate(false);
		panel.getTemplateListener().templateChanged(new TemplateChangeEvent(TemplateChangeEvent$Type.PRODUCT));
		assertEquals(2, scans.get());
	}
}
