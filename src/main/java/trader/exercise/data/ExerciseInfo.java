package trader.exercise.data;

/**
 * What the option exercise window shows of an option: its contract, description, position, last
 * price and state.
 */
public interface ExerciseInfo {

    int getConId();

    boolean hasDefinition();

    String getDescription();

    int getPosition();

    Double getLastPrice();

    boolean isActive();

    boolean isClosed();
}
