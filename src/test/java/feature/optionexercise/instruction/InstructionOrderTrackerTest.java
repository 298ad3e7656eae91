package feature.optionexercise.instruction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrdersManager;

import jfix.FixOrderState;
import jfix.SecurityType;

import jibtypes.OrderType;

class InstructionOrderTrackerTest {

	private static final Instrument2 CALL = new Instrument2(1001, "IBM", SecurityType.OPT, "SMART", "USD");
	private static final Instrument2 PUT = new Instrument2(1002, "IBM", SecurityType.OPT, "SMART", "USD");
	private static final AccountSpec ACCOUNT = new AccountSpec("U1");

	private ClientApp app;
	private OrdersManager orders;

	@BeforeEach
	void start() {
		app = ClientApp.create();
		orders = new OrdersManager();
		app.register(OrdersManager.class, orders);
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	private static OpenOrder order(long id, Instrument2 contract, OrderType type, AccountSpec account) {
		OpenOrder order = new OpenOrder(id, contract, OpenOrder.BUY, 1, type, null);
		order.setAccount(account);
		return order;
	}

	@Test
	void findsLiveExerciseOrdersOfTheAccountOnTheContractAndFollowsNewOnes() {
		OpenOrder exercise = order(1, CALL, OrderType.EXERCISE, ACCOUNT);
		orders.update(exercise, FixOrderState.SUBMITTED);
		orders.update(order(2, CALL, OrderType.EXERCISE, new AccountSpec("U2")), FixOrderState.SUBMITTED);
		orders.update(order(3, PUT, OrderType.EXERCISE, ACCOUNT), FixOrderState.SUBMITTED);
		OpenOrder inactive = order(4, CALL, OrderType.EXERCISE, ACCOUNT);
		orders.update(inactive, FixOrderState.INACTIVE);

		InstructionOrderTracker tracker = new InstructionOrderTracker();
		List<Object> told = new ArrayList<>();
		Observer observer = (o, arg) -> told.add(arg);

		assertEquals(List.of(exercise), tracker.findOrders(ACCOUNT, CALL, observer));

		OpenOrder later = order(5, CALL, OrderType.EXERCISE, ACCOUNT);
		orders.update(later, FixOrderState.SUBMITTED);
		orders.update(order(6, PUT, OrderType.EXERCISE, ACCOUNT), FixOrderState.SUBMITTED);
		orders.update(order(7, CALL, OrderType.NONE, ACCOUNT), FixOrderState.SUBMITTED);
		orders.update(later, FixOrderState.CANCELLED);
		assertEquals(List.of(later, later), told);

		tracker.removeListener(observer);
		orders.update(order(8, CALL, OrderType.EXERCISE, ACCOUNT), FixOrderState.SUBMITTED);
		assertEquals(2, told.size());
	}

	@Test
	void anAggregateAccountFindsTheOrdersOfEveryAccount() {
		orders.update(order(1, CALL, OrderType.EXERCISE, ACCOUNT), FixOrderState.SUBMITTED);
		orders.update(order(2, CALL, OrderType.EXERCISE, new AccountSpec("U2")), FixOrderState.SUBMITTED);

		List<OpenOrder> found = new InstructionOrderTracker().findOrders(AccountSpec.ALL, CALL, (o, arg) -> { });
		assertEquals(2, found.size());
		assertTrue(found.stream().allMatch(o -> o.getOrderType().isExerciseOrder()));
	}
}
