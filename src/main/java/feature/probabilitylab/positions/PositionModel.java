package feature.probabilitylab.positions;

/**
 * How the positions of an analysis are modeled over the time it looks ahead: a named way that a
 * chart draws their profile with.
 */
public final class PositionModel {

    private final String name;

    public PositionModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
