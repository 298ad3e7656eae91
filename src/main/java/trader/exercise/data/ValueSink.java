package trader.exercise.data;

/**
 * Takes the position of an option in the account, and the largest position that may be
 * exercised (Integer.MAX_VALUE for no cap).
 */
public interface ValueSink {

    void setPosition(Integer value);

    int getMaxPosition();

    void setMaxPosition(int value);
}
