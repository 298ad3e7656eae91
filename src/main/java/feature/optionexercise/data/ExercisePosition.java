package feature.optionexercise.data;

import feature.optionexercise.instruction.ExerciseInstruction;

/**
 * A position row of the option exercise window: it shows the exercise instruction of its option
 * (OptionExerciseDataRow is the one).
 */
public interface ExercisePosition {
    ExerciseInstruction getInstruction();
}
