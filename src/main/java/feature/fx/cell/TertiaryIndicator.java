package feature.fx.cell;

/** The style of a side that the last trade reached. */
final class TertiaryIndicator extends BaseIndicator {

    TertiaryIndicator() {
        super("Tertiary");
    }
}
