package feature.bot.statemachine.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.ratios.RatiosData;

import jclient.ContractValidator;
import jclient.Instrument2;

import jfix.SecurityType;

class FundamentalsOverviewCommandTest {

	@Test
	void theOverviewSnapshotBecomesTheCompanyDescription() {
		FundamentalsOverviewCommand command = new FundamentalsOverviewCommand("overview");
		FundamentalsData data = new FundamentalsData(Integer.valueOf(8314));
		data.setBody("<ReportSnapshot Major=\"1\"><TextInfo><Text Type=\"Business Summary\"> Makes machines. </Text></TextInfo></ReportSnapshot>");
		CompanyOverview result = command.createResult(null, data);
		assertEquals("Makes machines.", result.getCompanyData().getDescription());

		assertNull(command.createResult(null, new FundamentalsData(Integer.valueOf(8314))), "no body, no result");
	}

	@Test
	void fundamentalsReachTheListenerOnlyWhenTheRatiosAnswer() {
		Instrument2 instrument = new Instrument2(8314, "IBM", SecurityType.STOCK, "SMART", "USD");
		List<String> heard = new ArrayList<>();
		FundamentalsData data = new FundamentalsData(Integer.valueOf(8314));
		FundamentalsCallbackForwarder forwarder = new FundamentalsCallbackForwarder(new FundamentalsOverviewCommand("overview"), new FundamentalsListener() {
			public void onDataLoaded(ContractValidator contract, FundamentalsType type, FundamentalsData loaded) {
				assertSame(data, loaded);
				heard.add("loaded " + type);
			}

			public void onDataUpdated(ContractValidator contract, FundamentalsType type, FundamentalsData updated) {
				heard.add("updated " + type);
			}

			public void onError(ContractValidator contract, FundamentalsType type, String msg) {
				heard.add("error " + msg);
			}

			public void onWarning(ContractValidator contract, FundamentalsType type, String msg) {
				heard.add("warning " + msg);
			}
		}, instrument);
		ContractValidator contract = instrument.getContractValidator();

		forwarder.onDataLoaded(contract, FundamentalsType.OVERVIEW, data);
		assertEquals(List.of(), heard, "held until the ratios answer");
		FundamentalsCommandBase.client().ratios().onRatios(instrument, new RatiosData());
		assertEquals(List.of("loaded " + FundamentalsType.OVERVIEW), heard);

		// known ratios answer at once; a failing ratios request is reported as a fundamentals error
		forwarder.onDataUpdated(contract, FundamentalsType.OVERVIEW, data);
		assertEquals("loaded " + FundamentalsType.OVERVIEW, heard.get(1), "the ratios event decides: known ratios load");
		Instrument2 other = new Instrument2(9000, "XYZ", SecurityType.STOCK, "SMART", "USD");
		new FundamentalsCallbackForwarder(null, forwarder.listener, other).onDataLoaded(contract, FundamentalsType.OVERVIEW, data);
		FundamentalsCommandBase.client().ratios().onFailure(other, "no ratios", false);
		assertEquals("error no ratios", heard.get(2));
	}
}
