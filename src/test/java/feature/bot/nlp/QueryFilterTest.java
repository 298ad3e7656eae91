package feature.bot.nlp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class QueryFilterTest {

	@Test
	void theJsonHoldsTheCleanseTermsAndOnlyNonZeroFlags() {
		QueryFilter filter = new QueryFilter(Arrays.asList("buy ACME", "mock: sell ACME"));

		JSONObject json = filter.toJson();
		assertEquals(2, json.getJSONArray("cleanse").length());
		assertEquals("mock: sell ACME", json.getJSONArray("cleanse").getString(1));
		assertFalse(json.has("flags"));

		filter.setFlags(3);
		assertEquals(3, filter.toJson().getInt("flags"));
	}

	@Test
	void theCleanseTextIsQuotedWithoutTheMockPrefix() {
		QueryFilter filter = new QueryFilter(Arrays.asList("mock:  say \"hi\" ", "plain"));

		assertTrue(filter.hasMockCleanse());
		assertEquals("\"say \\\"hi\\\"\", \"plain\"", filter.getCleanseText());
		assertEquals(Arrays.asList("a", "", "b c"), QueryFilter.parseList("a,, \"b c\","));
	}
}
