package optionmodel;

/**
 * Constants of the option models.
 */
public final class ModelConstants {

    /** Turns a rate in decimal terms into percent. */
    public static final double RATE_SCALE = 100d;

    private ModelConstants() {
    }
}
