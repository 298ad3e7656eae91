package feature.fx.cell;

/** The style of a last trade outside the market. */
final class QuaternaryIndicator extends BaseIndicator {

    QuaternaryIndicator() {
        super("Quaternary");
    }
}
