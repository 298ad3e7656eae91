package feature.common.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import scanner.AdvancedFilter;
import scanner.sidecar.vehicle.ScannerSort;
import scanner.sidecar.vehicle.ScannerSortList;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.TemplateProxy;

class AbstractTemplateTest {

	private static SidecarScannerTemplate template(Integer id, String name, String price) {
		SidecarScannerTemplate template = new SidecarScannerTemplate();
		template.setId(id);
		template.setName(name);
		AdvancedFilter filter = new AdvancedFilter();
		filter.put("priceAbove", price);
		template.setFilter(filter);
		return template;
	}

	@Test
	void proxyStartsAsAnEqualCopyWhoseFilterIsItsOwn() {
		SidecarScannerTemplate real = template(7, "Top gainers", "5");
		TemplateProxy proxy = new TemplateProxy(real);

		assertEquals(Integer.valueOf(7), proxy.getId());
		assertEquals("Top gainers", proxy.getName());
		assertEquals("5", proxy.getFilter().getValue("priceAbove"));
		assertNotSame(real.getFilter(), proxy.getFilter());

		proxy.getFilter().put("priceAbove", "10");
		assertEquals("5", real.getFilter().getValue("priceAbove"));
	}

	@Test
	void templatesAreEqualOnlyWithTheSameIdNameAndFilter() {
		assertEquals(template(1, "A", "5"), template(1, "A", "5"));
		assertNotEquals(template(1, "A", "5"), template(2, "A", "5"));
		assertNotEquals(template(1, "A", "5"), template(1, "B", "5"));
		assertNotEquals(template(1, "A", "5"), template(1, "A", "6"));
	}

	@Test
	void createCopyGoesThroughTheSubclassDuplicate() {
		SidecarScannerTemplate real = template(3, "Movers", "1");
		AbstractTemplate copy = real.createCopy();
		assertTrue(copy instanceof SidecarScannerTemplate);
		assertEquals(real, copy);
		assertNotSame(real, copy);
	}

	@Test
	void aTemplateWithoutNameOrColumnsIsNotValid() {
		SidecarScannerTemplate template = template(4, null, "1");
		assertFalse(template.isValid());
		assertTrue(template.hasNoColumns());

		template.setName("Named");
		assertFalse(template.isValid(), "a name alone does not make it valid");
	}

	@Test
	void aSavedTemplateReadsBackItsColumnsAndTheirSort() {
		SidecarScannerTemplate saved = template(5, "Losers", "1");
		ScannerSortList sorts = new ScannerSortList();
		sorts.add(new ScannerSort(4290, "ASC"));
		saved.getOrCreateColumns().addColumn(4290).setSorts(sorts);
		saved.setBarPlotColumn(saved.getColumns().getColumn(4290));

		SidecarScannerTemplate read = new SidecarScannerTemplate();
		XmlParser.parse(XmlGenerator.getXml(saved), read);
		assertEquals(4290, read.getColumns().get(0).getId());
		assertEquals("ASC", read.getColumns().get(0).getSorts().get(0).getDirection());
		assertEquals(4290, read.getBarPlotColumn().getId());
	}
}
