package feature.optionexercise.instruction;

/**
 * The exercise instruction of a position row as the order columns paint it; OptionExerciseOrder
 * is the one.
 */
public interface ExerciseInstruction {
    boolean shouldSkipOrders();

    /** Null and the shared placeholder (OptionExerciseOrder.INSTANCE) are no instruction. */
    static boolean isSingleton(ExerciseInstruction instruction) {
        return instruction == null || instruction == OptionExerciseOrder.INSTANCE;
    }
}
