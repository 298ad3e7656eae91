package feature.probabilitylab.model;

import jclient.Instrument2;

/**
 * Where the data of a model request stands: on its way, ready, unchanged since the last answer,
 * failed (with the reason to show), or answered with the instrument (the strategy's contract) to
 * scan.
 */
public final class DataState {
    public static final DataState EN_ROUTE = new DataState("EN_ROUTE", null, null);
    public static final DataState READY = new DataState("READY", null, null);
    public static final DataState UNCHANGED = new DataState("UNCHANGED", null, null);

    private final String name;
    private final String errorText;
    private final Instrument2 instrument;

    private DataState(String name, String errorText, Instrument2 instrument) {
        this.name = name;
        this.errorText = errorText;
        this.instrument = instrument;
    }

    /** A failed request; the text tells why. */
    public static DataState error(String errorText) {
        return new DataState("ERROR", errorText, null);
    }

    /** A request answered with the contract of its strategy. */
    public static DataState answered(Instrument2 instrument) {
        return new DataState("ANSWERED", null, instrument);
    }

    public boolean isError() {
        return errorText != null;
    }

    public String getErrorText() {
        return errorText;
    }

    /** The contract of the answer; EMPTY for the states that carry none. */
    public Instrument2 getInstrument() {
        return instrument == null ? Instrument2.EMPTY : instrument;
    }

    @Override
    public String toString() {
        return isError() ? name + ": " + errorText : name;
    }
}
