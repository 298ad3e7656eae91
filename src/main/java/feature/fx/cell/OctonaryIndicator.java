package feature.fx.cell;

/** The neutral style (NONE). */
final class OctonaryIndicator extends BaseIndicator {

    OctonaryIndicator() {
        super("Octonary");
    }
}
