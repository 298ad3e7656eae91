package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import veldaren.question.Question;

class QuestionAnswerHandlerTest {

	private final List<String> calls = new ArrayList<String>();

	private QuestionAnswerHandler handler() {
		BlotterController controller = new BlotterController(null, order -> calls.add("ticket"));
		return new QuestionAnswerHandler(controller, null) {
			@Override
			protected void onCancel() {
				calls.add("cancel");
			}

			@Override
			protected void onYes() {
				calls.add("yes");
			}

			@Override
			protected void onNo() {
				calls.add("no");
			}

			@Override
			protected void onYesAndForward() {
				calls.add("forward");
			}
		};
	}

	@Test
	void onlyTheFirstAnswerIsHandledAndCasesDoNotFallThrough() {
		QuestionAnswerHandler handler = handler();
		handler.onAnswer(null, Question.Answer.YES);
		handler.onAnswer(null, Question.Answer.NO);
		assertEquals(List.of("yes"), calls);

		handler().onAnswer(null, Question.Answer.CANCEL);
		handler().onAnswer(null, Question.Answer.NO);
		assertEquals(List.of("yes", "cancel", "no"), calls);
	}
}
