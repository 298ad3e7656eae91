package feature.optionexercise.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import feature.optionexercise.OptionExerciseContent;
import feature.optionexercise.OptionExerciseModel;
import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.optionexercise.suggestion.ExerciseSuggestion;
import feature.optionexercise.suggestion.ExerciseSuggestions;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExerciseQueueHandlerTest {

	@Test
	void suggestionReachesTheSolverOfAnActiveSessionOnly() {
		OptionExerciseContent content = new OptionExerciseContent();
		OptionExerciseModel model = new OptionExerciseModel(content, null, null);
		List<OptionExerciseEvent.Type> fired = new ArrayList<>();
		model.getTab().addListener(event -> fired.add(((OptionExerciseEvent) event).getType()));
		AccountSpec account = new AccountSpec("U1");
		content.setSolver(new OptionExerciseSolver(account, OptionExerciseMode.NONE, Collections.emptyList(),
				Collections.emptyList(), null));
		ExerciseSession first = model.getManager().startSession();
		ExerciseQueueHandler handler = new ExerciseQueueHandler(first);

		ExerciseSuggestions suggestions = new ExerciseSuggestions();
		suggestions.put(101, OptionExerciseInstruction.LAPSE, 2, true, null, "note", 5L);
		handler.process(new ExerciseSuggestion("9", suggestions));

		assertSame(suggestions, content.getSolver().getSuggestion());
		assertSame(account, content.getSolver().getAccount());
		assertEquals(List.of(OptionExerciseEvent.Type.SUGGESTIONS_CHANGED), fired);

		// once the next session started, the first one hands nothing on
		model.getManager().startSession();
		handler.process(new ExerciseSuggestion("10", new ExerciseSuggestions()));
		assertSame(suggestions, content.getSolver().getSuggestion());
		assertEquals(1, fired.size());
	}
}
