package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import org.junit.jupiter.api.Test;

class CancelRequestMessageTest {

	@Test
	void cancelRequestNamesTheOrderAndItsAccount() {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		order.setAccount(new AccountSpec("U1234"));
		StringBuffer buffer = new StringBuffer();

		new CancelRequestMessage(order, "client7").appendFields(buffer);

		assertEquals("6040=86|11=42|1=U1234|6551=client7|6733=S|", buffer.toString().replace('\u0001', '|'));
	}
}
