package trader.permticket.embed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import trader.order.confirm.ConfirmationAck;
import trader.order.confirm.ConfirmationAcks;

class ConfirmationGateTest {

	@Test
	void anEarlierAckOfAHigherLevelOpensTheGateAndIsRestampedAtTheOrdersLevel() {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		order.setAccount(new AccountSpec("DUGATE1"));
		ConfirmationAcks acks = order.getConfirmationAcks();
		acks.setAck(new ConfirmationAck(3, "DUGATE1", "8314"));

		ConfirmationGate gate = new ConfirmationGate();
		assertTrue(gate.checkConfirmation(order));
		assertEquals(0, order.getConfirmationAcks().getAck().getLevel());
		assertEquals("8314", order.getConfirmationAcks().getAck().getKey());
	}
}
