package feature.fx.cell;

/** The style of an instrument whose watched condition is met. */
final class SeptenaryIndicator extends BaseIndicator {

    SeptenaryIndicator() {
        super("Septenary");
    }
}
