package feature.company.fundamentals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import feature.company.fundamentals.types.FundamentalsDataType;

class FundamentalsRequestTest {

	@Test
	void perSymbolQueryCarriesSymbolSuffixesAndTheCancelsId() {
		FundamentalsRequest request = new FundamentalsRequest(3, "IBM", FundamentalsRequest.CALENDARS, "Reuters", FundamentalsDataType.DEFAULT);
		FundamentalsQuery query = (FundamentalsQuery) request.buildQuery();
		assertEquals("RTRSFND", query.getQueryName());
		assertEquals(Arrays.asList("IBM"), query.getParameters());
		assertEquals(Arrays.asList("reuters", "rse"), query.getSuffixes());
		assertEquals("yes", query.getSymbolRequired());
		assertEquals("USD", query.getCurrency());
		assertEquals(request.buildCancelQuery().getId(), query.getId());
		assertEquals("IBM-3", query.getId().substring(query.getId().indexOf("IBM")));
	}

	@Test
	void namedAndPacedQueriesAddTheirOwnParameters() {
		FundamentalsQuery news = (FundamentalsQuery) new FundamentalsRequest(1, "IBM", FundamentalsRequest.TOP_NEWS).buildQuery();
		assertEquals("NEWS", news.getQueryName());
		assertEquals(Arrays.asList("current"), news.getParameters());

		FundamentalsQuery paced = (FundamentalsQuery) new FundamentalsRequest(2, FundamentalsDataType.MORNINGSTAR_SUMMARY).buildQuery();
		assertEquals(Arrays.asList("Morningstar_Summary"), paced.getParameters());
		assertEquals(Arrays.asList("morningstar"), paced.getSuffixes());
		assertNull(paced.getSymbolRequired());
	}
}
