package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.ArrayList;
import java.util.List;

import feature.blotter.confirm.BlotterQuestion;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.FixOrderState;
import jfix.SecurityType;

import jibtypes.OrderType;

import veldaren.question.QuestionPrompt;

class QuestionKeyTest {

	private static QuestionKey key(String id, BlotterQuestion.TYPE type) {
		return new QuestionKey(new QuestionPrompt(id, "text of " + id, null), type, null);
	}

	@Test
	void keysMatchOnQuestionIdAndTypeOnly() {
		QuestionKey modify = key("q1", BlotterQuestion.TYPE.MODIFY);
		assertEquals(modify, key("q1", BlotterQuestion.TYPE.MODIFY));
		assertNotEquals(modify, key("q1", BlotterQuestion.TYPE.CANCEL));
		assertNotEquals(modify, key("q2", BlotterQuestion.TYPE.MODIFY));
	}

	@Test
	void aFinishedOrderDropsItsQuestionOfTheSameIdAndType() {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		BlotterController controller = new BlotterController(null, o -> { });
		List<QuestionKey> keys = new ArrayList<QuestionKey>();
		keys.add(key("q1", BlotterQuestion.TYPE.CANCEL));
		keys.add(key("q1", BlotterQuestion.TYPE.MODIFY));
		BlotterController.listsOf(controller).put(42L, keys);
		order.addObserver(new OrderListObserver(controller, order, key("q1", BlotterQuestion.TYPE.MODIFY)));

		order.setState(FixOrderState.SUBMITTED);
		assertEquals(2, keys.size());
		order.setState(FixOrderState.FILLED);
		assertEquals(1, keys.size());
		assertEquals(BlotterQuestion.TYPE.CANCEL, keys.get(0).getQuestionType());
	}
}
