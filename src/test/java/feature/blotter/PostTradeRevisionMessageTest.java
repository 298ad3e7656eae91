package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import norrivio.attribs.ClearingAccount;
import norrivio.attribs.ClearingFirm;

import org.junit.jupiter.api.Test;

class PostTradeRevisionMessageTest {

	@Test
	void revisionCarriesTheClearingAndOneAmountPerAllocation() {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		order.setAccount(new AccountSpec("U1234"));
		order.setModified(true);
		order.attributes().find(ClearingAccount.class).setValue("C77");
		order.attributes().find(ClearingFirm.class).setValue("FIRM");
		order.allocations().put(3, "U2", 60);
		order.allocations().put(1, "U3", 40);
		ClientApp app = ClientApp.create();
		app.setFlag(ClientApp.Flag.ALLOCATIONS_ENABLED, true);
		StringBuffer buffer = new StringBuffer();
		try {
			new PostTradeRevisionMessage(order).appendFields(buffer);
		} finally {
			app.setFlag(ClientApp.Flag.ALLOCATIONS_ENABLED, false);
		}

		// no revised price: an empty 6506; allocations go by their own indices (1, then 3), each with its amount
		assertEquals("6040=73|41=42|11=42|1=U1234|6639=U1234|440=C77|439=FIRM|6506=|6079=2|6080=U3|6705=40.0|6080=U2|6705=60.0|", buffer.toString().replace('\u0001', '|'));
	}
}
