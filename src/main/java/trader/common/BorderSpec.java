package trader.common;

/**
 * The padding of a border, as multiples of the font's size: vertical above and below, horizontal
 * left and right.
 */
public class BorderSpec {

    private final float vertical;
    private final float horizontal;

    public BorderSpec(float vertical, float horizontal) {
        this.vertical = vertical;
        this.horizontal = horizontal;
    }

    public float getVertical() {
        return vertical;
    }

    public float getHorizontal() {
        return horizontal;
    }
}
