package jalrotor.position;

/**
 * A position whose size is a whole number of units, as the combo rollover takes it.
 */
public interface PositionQuantity {
    int getQuantity();
}
