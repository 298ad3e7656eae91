package feature.company.fundamentals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.junit.jupiter.api.Test;

import feature.company.fundamentals.types.FundamentalsType;

import jclient.ContractValidator;
import jclient.Instrument2;

import jfix.SecurityType;

class FundamentalsFetcherTest {

	private static byte[] zlib(String text) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (DeflaterOutputStream deflater = new DeflaterOutputStream(out)) {
			deflater.write(text.getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}

	@Test
	void responsesOfOneContractShareAnEntryThatLaterFetchesAreServedFrom() throws Exception {
		FundamentalsFetcher fetcher = new FundamentalsFetcher();
		fetcher.parseResponse(new FundamentalsRequest(42, FundamentalsType.RATIOS), new FundamentalsResponse(), zlib("<ratios/>"));
		fetcher.parseResponse(new FundamentalsRequest(42, FundamentalsType.FINANCIALS), new FundamentalsResponse(), zlib("<statements/>"));

		final List<String> seen = new ArrayList<String>();
		FundamentalsListener listener = new FundamentalsListener() {
			public void onDataLoaded(ContractValidator contract, FundamentalsType type, FundamentalsData data) {
				seen.add(type.getKey() + "=" + type.getRawValue(data));
			}
			public void onDataUpdated(ContractValidator contract, FundamentalsType type, FundamentalsData data) {
				seen.add("update");
			}
			public void onError(ContractValidator contract, FundamentalsType type, String msg) {
				seen.add("error " + msg);
			}
			public void onWarning(ContractValidator contract, FundamentalsType type, String msg) {
				seen.add("warning " + msg);
			}
		};
		ContractValidator contract = new ContractValidator(42, "ACME");
		contract.add(new Instrument2(42, "ACME", SecurityType.STK, "SMART", "USD"));
		assertNull(fetcher.fetch(contract, FundamentalsType.RATIOS, listener));
		assertNull(fetcher.fetch(contract, FundamentalsType.FINANCIALS, listener));
		assertEquals(List.of(FundamentalsType.RATIOS.getKey() + "=<ratios/>",
				FundamentalsType.FINANCIALS.getKey() + "=<statements/>"), seen);
	}

	@Test
	void dataAfterAnEmptyAnswerStaysWithItsContract() throws Exception {
		FundamentalsFetcher fetcher = new FundamentalsFetcher();
		fetcher.parseResponse(new FundamentalsRequest(7, FundamentalsType.RATIOS), new FundamentalsResponse(), new byte[0]);
		fetcher.parseResponse(new FundamentalsRequest(7, FundamentalsType.RATIOS), new FundamentalsResponse(), zlib("<ratios/>"));
		FundamentalsData other = fetcher.parseResponse(new FundamentalsRequest(8, FundamentalsType.RATIOS), new FundamentalsResponse(), new byte[0]);
		assertNull(other.getSection(FundamentalsType.RATIOS));
	}

	@Test
	void estimatesOfAContractLeaveItsRatiosAsTheyWere() throws Exception {
		FundamentalsFetcher fetcher = new FundamentalsFetcher();
		fetcher.parseResponse(new FundamentalsRequest(9, FundamentalsType.RATIOS), new FundamentalsResponse(), zlib("<ratios/>"));
		FundamentalsData data = fetcher.parseResponse(new FundamentalsRequest(9, FundamentalsType.PROJECTIONS), new FundamentalsResponse(), zlib("<estimates/>"));
		assertEquals("<ratios/>", data.getSection(FundamentalsType.RATIOS));
		assertEquals("<estimates/>", data.getSection(FundamentalsType.PROJECTIONS));
	}
}
