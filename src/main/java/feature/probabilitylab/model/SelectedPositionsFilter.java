package feature.probabilitylab.model;

import feature.probabilitylab.positions.PositionFilter;
import feature.probabilitylab.positions.PositionsModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts only the positions picked in the expiry view, each with its price. NONE picks nothing out:
 * every position counts.
 */
public class SelectedPositionsFilter implements PositionFilter {
    public static final SelectedPositionsFilter NONE = new SelectedPositionsFilter(null);

    private final PositionsModel positions;
    private final Map<Integer, Double> prices = new LinkedHashMap<Integer, Double>();

    public SelectedPositionsFilter(PositionsModel positions) {
        this.positions = positions;
    }

    public PositionsModel getPositions() {
        return positions;
    }

    public void addPosition(int positionId, double price) {
        prices.put(positionId, price);
    }

    /** The price the position was picked at; null for a position not picked. */
    public Double getPrice(int positionId) {
        return prices.get(positionId);
    }

    @Override
    public boolean accepts(int positionId) {
        return this == NONE || prices.containsKey(positionId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectedPositionsFilter) || o == NONE || this == NONE) {
            return false;
        }
        return prices.equals(((SelectedPositionsFilter) o).prices);
    }

    @Override
    public int hashCode() {
        return prices.hashCode();
    }
}
