package feature.fx.cell;

/** The style of a side below the other (DOWN). */
final class SenaryIndicator extends BaseIndicator {

    SenaryIndicator() {
        super("Senary");
    }
}
