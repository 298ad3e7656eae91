package veldaren.question;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class QuestionItemTest {

	@Test
	void firstAnswerReachesListenerAndShowingWindowsOnly() {
		List<String> heard = new ArrayList<String>();
		QuestionListener window = (q, a) -> heard.add("window " + a);
		QuestionListener closed = (q, a) -> heard.add("closed " + a);
		QuestionItem item = new QuestionItem("Send?", Collections.<Question.Answer, String>emptyMap(), "K|1",
			(q, a) -> heard.add("listener " + a), window);
		item.addWindow(closed);
		item.removeWindow(closed);

		item.answer(Question.Answer.CANCELED);
		item.answer(Question.Answer.YES);

		assertEquals(List.of("listener CANCELED", "window CANCELED"), heard);
		assertEquals(Question.Answer.CANCELED, item.getAnswer());
	}
}
