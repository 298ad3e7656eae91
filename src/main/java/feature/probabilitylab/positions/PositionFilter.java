package feature.probabilitylab.positions;

/**
 * Which of the held positions the lab's price model counts, by position id.
 */
public interface PositionFilter {
    boolean accepts(int positionId);
}
