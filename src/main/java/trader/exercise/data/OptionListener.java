package trader.exercise.data;

/**
 * Told when an option of the exercise window changed (position, price, definition).
 */
public interface OptionListener {

    void optionChanged(OptionExercise option);
}
