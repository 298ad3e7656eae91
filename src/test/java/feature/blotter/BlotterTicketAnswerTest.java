package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.FixOrderState;
import jfix.SecurityType;

import jibtypes.OrderType;

import talrenex.ExecRequest;
import talrenex.PendingModifiers;
import talrenex.RequestId;

import veldaren.question.AnswerHandler;
import veldaren.question.Question;

class BlotterTicketAnswerTest {

	private final List<String> calls = new ArrayList<String>();
	private final Observer noObserver = (o, arg) -> { };

	private static ExecRequest request(RequestId id) {
		return (ExecRequest) Proxy.newProxyInstance(ExecRequest.class.getClassLoader(), new Class<?>[] { ExecRequest.class },
				(proxy, method, args) -> method.getName().equals("getId") ? id : method.getName().equals("toString") ? "request " + id : null);
	}

	private static OpenOrder order() {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		return new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
	}

	private BlotterController controller() {
		BlotterTicketState.TicketHandler handler = new BlotterTicketState.TicketHandler() {
			@Override
			public void onAccepted(OpenOrder order, Object entry) {
				calls.add("accepted " + order.getOrderId());
			}

			@Override
			public void onReset(OpenOrder order, Object entry) {
				calls.add("reset " + order.getOrderId());
			}
		};
		BlotterController.Tabs tabs = new BlotterController.Tabs() {
			@Override
			public void acknowledge(OpenOrder order) {
				calls.add("acknowledge " + order.getOrderId());
			}

			@Override
			public void reject(long orderId) {
				calls.add("reject " + orderId);
			}

			@Override
			public void rejectExecution(ExecRequest execution) {
				calls.add("reject execution " + execution.getId());
			}

			@Override
			public void rejectRequest(ExecRequest request) {
				calls.add("reject request " + request.getId());
			}
		};
		return new BlotterController(handler, order -> calls.add("ticket " + order.getOrderId()), tabs);
	}

	@Test
	void anAcceptedTicketWaitsAsAPendingModifierUntilItsOrderIsDone() throws Exception {
		ClientApp app = ClientApp.create();
		BlotterController controller = controller();
		OpenOrder order = order();
		RequestId id = new RequestId("e1", 5);
		ExecRequest entry = request(id);

		new YesNoHighlightHandler(controller, order, noObserver, entry).onAnswer(null, Question.Answer.YES);
		SwingUtilities.invokeAndWait(() -> { });

		PendingModifiers pending = app.getModifierRegistry();
		assertTrue(pending.isPending(id));
		assertTrue(order.isAccepted());
		assertTrue(order.isTransmitted());
		assertEquals(List.of("accepted 42"), calls);

		AnswerHandler question = new AnswerHandler("q1", "Modify?", null);
		order.addObserver(new OrderStateCancelObserver(controller, order, entry, question));
		order.setState(FixOrderState.SUBMITTED);
		assertTrue(pending.isPending(id));

		order.setState(FixOrderState.FILLED);
		SwingUtilities.invokeAndWait(() -> { });
		assertFalse(pending.isPending(id));
		assertEquals(Question.Answer.CANCELED, question.getAnswer());
	}

	@Test
	void anOrderUpdateNewerThanTheRequestCancelsItsModifier() throws Exception {
		ClientApp app = ClientApp.create();
		BlotterController controller = controller();
		OpenOrder order = order();
		RequestId id = new RequestId("e3", 10);
		ExecRequest entry = request(id);
		app.getModifierRegistry().register(1, entry, order);
		AnswerHandler question = new AnswerHandler("q3", "Modify?", null);
		order.addObserver(new PendingModifierCancelObserver(controller, order, entry, question));

		order.setLastUpdate(new RequestId("e3", 10));
		order.setState(FixOrderState.SUBMITTED);
		assertTrue(app.getModifierRegistry().isPending(id));

		order.setLastUpdate(new RequestId("e4", 11));
		order.setState(FixOrderState.SUBMITTED);
		SwingUtilities.invokeAndWait(() -> { });
		assertFalse(app.getModifierRegistry().isPending(id));
		assertEquals(Question.Answer.CANCELED, question.getAnswer());
	}

	@Test
	void declinedTicketsAreRejectedThroughTheTabs() {
		BlotterController controller = controller();
		OpenOrder order = order();
		ExecRequest entry = request(new RequestId("e2", 7));

		new YesNoHighlightHandler(controller, order, noObserver, entry).onAnswer(null, Question.Answer.NO);
		new YesNoHighlightNoForwardHandler(controller, order, noObserver, entry).onAnswer(null, Question.Answer.NO);
		new YesNoRoutedHandler(controller, order, noObserver).onAnswer(null, Question.Answer.NO);

		assertEquals(List.of("reject execution e2#7", "reject request e2#7", "reject 42"), calls);
	}
}
