package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

class DeliveryPanelSnapshotTest {

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	@Test
	void theSnapshotButtonAsksTheFarmForTopDataKeptAliveOnlyWithAutoRefresh() {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		DeliveryPanel guard = new DeliveryPanel(new OrderSource(new OpenOrder(31, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null),
				new QuantityControl(null, '1')));

		guard.getSnapshotButton().doClick();
		assertTrue(ibm.marketDataRequest().isOpen());
		assertFalse(ibm.marketDataRequest().keepAliveAllowed());

		Instrument2 msft = new Instrument2(272093, "MSFT", SecurityType.STK, "SMART", "USD");
		DeliveryPanel refreshing = new DeliveryPanel(new OrderSource(new OpenOrder(32, msft, OpenOrder.BUY, 100, OrderType.LIMIT, null),
				new QuantityControl(null, '1')));
		refreshing.getAutoRefreshBox().setSelected(true);
		refreshing.getSnapshotButton().doClick();
		assertTrue(msft.marketDataRequest().isOpen());
		assertTrue(msft.marketDataRequest().keepAliveAllowed());
	}
}
