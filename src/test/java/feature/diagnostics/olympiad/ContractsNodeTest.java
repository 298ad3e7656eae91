package feature.diagnostics.olympiad;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jfix.SecurityType;

class ContractsNodeTest {

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	@Test
	void aGroupForEachContractWithDataComparingTheRowWithTheFarm() {
		Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
		Instrument2 idle = new Instrument2(1002, "IDLE", SecurityType.STK, "SMART", "USD");
		acme.setMarketRules(jmarketrules.MarketRules.DEFAULT);
		app.getContractRegistry().put(acme);
		app.getContractRegistry().put(idle);
		// the record that the contract's rows read holds the quote that the farm fills
		jclient.OptionQuote row = acme.getMarketData().getQuote(KeepAlivePreference.AS_IS);
		row.setAvailability(true, MarketDataType.TOP);
		acme.quote().setBidPrice(99.75);
		acme.quote().setBidSize(100);

		ContractsNode root = new ContractsNode(null);
		root.rebuild();

		// the contract without data has no group
		assertEquals(1, root.getChildCount());
		ContractGroupNode group = (ContractGroupNode)root.getChildAt(0);
		assertEquals("ACME " + acme.getDisplayName(true) + " (DISABLED)", group.toString());
		assertEquals(1, group.getChildCount());
		assertEquals("ROW 1001: 100@" + acme.getMarketRules().formatPrice(99.75, acme) + " x 0@   -   FARM: 100@"
				+ acme.getMarketRules().formatPrice(99.75, acme) + " x 0@?", group.getChildAt(0).toString());
	}
}
