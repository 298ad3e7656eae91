package scanner.sidecar.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import scanner.Columns;
import scanner.ScanType;
import scanner.ScanTypeList;

class ScannerSortListTest
{
	private static ScanType scanType(String code, int sortColumn, String direction)
	{
		ScanType type = new ScanType(code, code);
		type.setColumns(new Columns(sortColumn, direction));
		return type;
	}

	@Test
	void keepsTheSortsOfTheListedScanTypes()
	{
		ScannerSortList sorts = new ScannerSortList();
		sorts.add(scanType("TOP_PERC_GAIN", 7, "desc").getSortField());
		sorts.add(scanType("TOP_PERC_LOSE", 7, "asc").getSortField());
		sorts.add(new ScannerSort(8, "desc", "MOST_ACTIVE"));

		ScanTypeList types = new ScanTypeList();
		types.add(scanType("TOP_PERC_LOSE", 7, "asc"));
		types.add(scanType("MOST_ACTIVE", 8, "desc"));

		ScannerSortList kept = sorts.findByScanTypes(types);
		assertEquals(2, kept.size());
		assertEquals("TOP_PERC_LOSE", kept.get(0).getScanCode());
		assertEquals(SortType.ASC, kept.get(0).getSortType());
		assertEquals("MOST_ACTIVE", kept.get(1).getScanCode());
		assertEquals(types.get(1), types.getByCode("MOST_ACTIVE"));
	}

	@Test
	void anOrderIsNamedByItsColumnAndDirection()
	{
		ScannerSortList sorts = new ScannerSortList();
		sorts.add(scanType("TOP_PERC_GAIN", 7, "desc").getSortField());

		assertTrue(sorts.hasOrderNamed(7, "desc"));
		assertFalse(sorts.hasOrderNamed(7, "asc"));
		assertFalse(sorts.hasOrderNamed(8, "desc"));
		assertEquals(sorts.get(0), sorts.findByName("TOP_PERC_GAIN"));
	}
}
