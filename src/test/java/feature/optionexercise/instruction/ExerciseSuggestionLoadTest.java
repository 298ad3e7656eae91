package feature.optionexercise.instruction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalrotor.def.AccountSpec;

import jfix.AccountOrderState;
import jfix.ConIdAccountLoader;
import jfix.SessionFixMessage;

import org.junit.jupiter.api.Test;

class ExerciseSuggestionLoadTest {

	private static AccountOrderState load(String... fields) {
		ConIdAccountLoader loader = new ConIdAccountLoader(new SessionFixMessage(String.join("\u0001", fields)));
		return loader.getAccountState(new AccountSpec("U1"));
	}

	@Test
	void suggestionCodeBecomesTheInstructionOfTheConid() {
		AccountOrderState state = load("1=U1", "6529=9", "6008=101", "6809=" + OptionExerciseInstruction.LAPSE.ordinal(),
				"6008=102", "6809=" + OptionExerciseInstruction.EXERCISE_DIVIDENDS.ordinal());
		assertEquals(OptionExerciseInstruction.LAPSE, state.getExerciseInstruction(101));
		assertFalse(state.isEarlyExerciseRestricted(101));
		assertEquals(OptionExerciseInstruction.EXERCISE_DIVIDENDS, state.getExerciseInstruction(102));
		assertTrue(state.isEarlyExerciseRestricted(102));
	}

	@Test
	void emptyOrUnknownSuggestionIsNone() {
		AccountOrderState state = load("1=U1", "6008=101", "6809=", "6008=102", "6809=99");
		assertEquals(OptionExerciseInstruction.NONE, state.getExerciseInstruction(101));
		assertEquals(OptionExerciseInstruction.NONE, state.getExerciseInstruction(102));
	}
}
