package feature.fx.cell;

/**
 * What a cell trades: its instrument, and whether its prices are shown inverted.
 */
public class CellInstrument {

    public static final CellInstrument NONE = new CellInstrument(jclient.Instrument2.NONE, false);

    private final jclient.Instrument2 instrument;
    private final boolean inverted;

    public CellInstrument(jclient.Instrument2 instrument, boolean inverted) {
        this.instrument = jclient.Instrument2.nonNull(instrument);
        this.inverted = inverted;
    }

    public jclient.Instrument2 getOrder() {
        return instrument;
    }

    public boolean isInverted() {
        return inverted;
    }
}
