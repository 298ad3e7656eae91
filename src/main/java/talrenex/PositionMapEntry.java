package talrenex;

/**
 * One entry of a position map: an account (or a leg's key) and its position.
 */
public final class PositionMapEntry {
    private final String key;
    private final double position;

    PositionMapEntry(String key, double position) {
        this.key = key;
        this.position = position;
    }

    public String getKey() {
        return key;
    }

    public double getPosition() {
        return position;
    }
}
