package feature.fx.cell;

/** The style of a side above the other (UP). */
final class QuinaryIndicator extends BaseIndicator {

    QuinaryIndicator() {
        super("Quinary");
    }
}
