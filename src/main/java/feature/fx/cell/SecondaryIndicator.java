package feature.fx.cell;

/** The style of a delayed quote. */
final class SecondaryIndicator extends BaseIndicator {

    SecondaryIndicator() {
        super("Secondary");
    }
}
