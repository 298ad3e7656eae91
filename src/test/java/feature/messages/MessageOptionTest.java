package feature.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import org.junit.jupiter.api.Test;

class MessageOptionTest {

	/** A question whose dialog answers at once with the given choice, counting the times it is asked. */
	static class Answering extends MessageOption {
		final int choice;
		int asked;

		Answering(int choice) {
			super("test", "Test_Question");
			this.choice = choice;
		}

		@Override
		protected int choose(Window owner, String message) {
			asked++;
			return choice;
		}
	}

	@Test
	void aShowOnceTaskAsksOnceAndRunsOnYes() {
		Answering option = new Answering(MessageDialog.CHOICE_YES);
		int[] runs = new int[1];
		ShowOnceTask task = new ShowOnceTask(option, false, () -> runs[0]++);

		task.run();
		task.run();

		assertEquals(1, option.asked);
		assertEquals(1, runs[0]);
		assertFalse(option.isEnabled());
		assertFalse(MessageOptions.activeKeys().contains("test"));
	}

	@Test
	void aNoKeepsTheActionFromRunningAndAForcedTaskAsksAgain() {
		Answering option = new Answering(MessageDialog.CHOICE_NO);
		int[] runs = new int[1];

		new ShowOnceTask(option, false, () -> runs[0]++).run();
		new ShowOnceTask(option, true, () -> runs[0]++).run();

		assertEquals(2, option.asked);
		assertEquals(0, runs[0]);
	}

	@Test
	void aHiddenQuestionAnswersWithTheRememberedAnswer() {
		Answering option = new Answering(MessageDialog.CHOICE_YES);
		option.setShowAgain(false);
		assertTrue(option.confirm(false));

		option.setAnswer(MessageDialog.CHOICE_NO);
		assertFalse(option.confirm(false));
		assertEquals(0, option.asked);
	}
}
