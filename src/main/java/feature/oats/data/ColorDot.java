package feature.oats.data;

/**
 * The entry that stands for none: rank 0 and no fields.
 */
final class ColorDot extends OrderWrapper {

    ColorDot() {
        super(null, 0, null);
    }
}
