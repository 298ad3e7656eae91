package norrivio.attribs.exercise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import feature.optionexercise.instruction.OptionExerciseInstruction;

import norrivio.Attributes;

class OptionExerciseInstructionTest {

	/**
	 * An instruction put by its class is read back by the key; the suggestion is kept apart from
	 * it, and removing the value brings back the default.
	 */
	@Test
	void instructionAndSuggestionByKey() {
		Attributes order = new Attributes();
		assertSame(OptionExerciseInstruction.NONE, order.getValue(OptionExerciseInstructionHolder.KEY, OptionExerciseInstruction.NONE));

		order.put(OptionExerciseInstructionHolder.class, OptionExerciseInstruction.LAPSE);
		OptionExerciseSuggestion suggestion = new OptionExerciseSuggestion();
		suggestion.setInstruction(OptionExerciseInstruction.EXERCISE_DIVIDENDS);
		order.put(OptionExerciseSuggestion.class, suggestion);

		assertSame(OptionExerciseInstruction.LAPSE, order.get(OptionExerciseInstructionHolder.INSTRUCTION, OptionExerciseInstruction.NONE));
		assertSame(OptionExerciseInstruction.EXERCISE_DIVIDENDS, order.getValue(OptionExerciseSuggestion.KEY, OptionExerciseInstruction.NONE));

		order.removeValue(OptionExerciseSuggestion.KEY);
		assertFalse(order.contains(OptionExerciseSuggestion.class));
		assertEquals(OptionExerciseInstruction.NONE, order.getValue(OptionExerciseSuggestion.KEY, OptionExerciseInstruction.NONE));
		assertSame(OptionExerciseInstruction.LAPSE, order.getValue(OptionExerciseInstructionHolder.KEY, OptionExerciseInstruction.NONE));
	}
}
