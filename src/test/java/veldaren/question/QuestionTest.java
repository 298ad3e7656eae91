package veldaren.question;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.jupiter.api.Test;

class QuestionTest {

	@Test
	void onlyTheFirstAnswerReachesTheListeners() {
		final AnswerHandler question = new AnswerHandler("q1", "Cancel the order?", null);
		final List<Question.Answer> answers = new ArrayList<Question.Answer>();
		question.addListener((prompt, answer) -> answers.add(answer));

		question.answer(Question.Answer.CANCELED);
		question.answer(Question.Answer.YES);
		assertEquals(List.of(Question.Answer.CANCELED), answers);
		assertEquals(Question.Answer.CANCELED, question.getAnswer());
	}

	@Test
	void theQueueTellsItsListenersAndForgetsARemovedSelection() {
		final QuestionQueueModel queue = new QuestionQueueModel();
		final List<Integer> events = new ArrayList<Integer>();
		queue.getListeners().add(new ListDataListener() {
			@Override
			public void intervalAdded(ListDataEvent e) {
				events.add(e.getType());
			}

			@Override
			public void intervalRemoved(ListDataEvent e) {
				events.add(e.getType());
			}

			@Override
			public void contentsChanged(ListDataEvent e) {
				events.add(e.getType());
			}
		});
		final Question first = new QuestionPrompt("a", "first", null);
		final Question second = new QuestionPrompt("b", "second", null);
		queue.add(first);
		queue.add(second);
		queue.select(second);
		queue.remove(second);

		assertEquals(List.of(ListDataEvent.INTERVAL_ADDED, ListDataEvent.INTERVAL_ADDED,
			ListDataEvent.CONTENTS_CHANGED, ListDataEvent.INTERVAL_REMOVED), events);
		assertNull(queue.getSelected());
		assertEquals(1, queue.getSize());
	}
}
