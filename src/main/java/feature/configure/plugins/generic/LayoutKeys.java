package feature.configure.plugins.generic;

/**
 * Keys of the column layouts that have their own help and configuration pages.
 */
public final class LayoutKeys {

    /** The layout of the combo (spread) rows. */
    public static final String COMBO = "Combo";

    private LayoutKeys() {
    }
}
