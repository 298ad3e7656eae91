package trader.exercise.data;

/**
 * An item of an exercise instruction: the option contract, the quantity to exercise, and whether
 * it can be exercised now.
 */
public interface ValueItem {

    int getContractId();

    int getQuantity();

    boolean isAvailable();

    boolean isExercisable();

    boolean isAutoExercise();

    Double getTargetPrice();

    String describe();
}
