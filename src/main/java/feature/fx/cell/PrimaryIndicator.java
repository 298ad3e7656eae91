package feature.fx.cell;

/** The style of a halted instrument. */
final class PrimaryIndicator extends BaseIndicator {

    PrimaryIndicator() {
        super("Primary");
    }
}
