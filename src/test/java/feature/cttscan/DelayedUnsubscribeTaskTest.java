package feature.cttscan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import belvalio.ScannerContent;

import jclient.Instrument2;

import jfix.SecurityType;

class DelayedUnsubscribeTaskTest {

	@Test
	void anIdleScanDropsTheSubscriptionFromTheInstrumentsThatHeldIt() {
		CttManager manager = new CttManager(ScannerContent.NULL, false);
		Instrument2 held = new Instrument2(78, "XYZ 4 02/31", SecurityType.BOND, "SMART", "USD");
		Instrument2 other = new Instrument2(79, "XYZ 5 02/33", SecurityType.BOND, "SMART", "USD");
		CttQuoteSession subscription = new CttQuoteSession();
		CttManager.getSubscriptions(manager).put(Long.valueOf(7), subscription);
		manager.attach(held);
		manager.attach(other);
		held.subscriptions().add(subscription);
		held.getMarketDataState().getTagContext().register(CttManager.getKey(manager), CttManager.getTagType(manager));

		new DelayedUnsubscribeTask(manager, manager.getScanner(), 7, false).run();
		manager.stop();

		assertNull(CttManager.getSubscriptions(manager).get(Long.valueOf(7)));
		assertFalse(held.subscriptions().contains(subscription));
		assertTrue(held.getMarketDataState().getTagContext().getEntries().isEmpty());
		assertEquals(1, CttManager.getInstruments(manager).length);
		assertEquals(other, CttManager.getInstruments(manager)[0], "only the instrument that held the subscription is detached");
	}

	@Test
	void anAnsweredRequestRegistersTheControllersTickOnTheInstrument() {
		CttController controller = new CttController();
		Instrument2 bond = new Instrument2(78, "XYZ 4 02/31", SecurityType.BOND, "SMART", "USD");

		new ProcessHandler(controller, bond).process(null);

		assertEquals(1, bond.getMarketDataState().getTagContext().getEntries().size());
		assertTrue(bond.getMarketDataState().getTagContext().unsubscribe(CttController.scannerKey(controller), CttController.scannerTag(controller)));
	}
}
