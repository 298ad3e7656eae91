package trader.common.order;

/**
 * The model that a trading configuration builds for its window.
 */
public interface ExerciseManager {
}
