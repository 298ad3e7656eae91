package jcolumn.exercise;

import feature.optionexercise.instruction.OptionExerciseInstruction;

/**
 * A row that can be exercised, with the instruction it carries.
 */
public interface ExerciseItem {

    OptionExerciseInstruction getExerciseInstruction();

    boolean isDividendSupported();
}
