package jcolumn;

import jclient.Instrument2;

import jcolumn.style.StyleDecoratedRenderer;

/**
 * Writes an instrument's description, with an optional prefix and suffix.
 */
public class InstrumentFormatter {

    private final String prefix;
    private final Instrument2 instrument;
    private final String suffix;

    public InstrumentFormatter(String prefix, Instrument2 instrument, String suffix) {
        this.prefix = prefix;
        this.instrument = instrument;
        this.suffix = suffix;
    }

    /** The description; empty for no instrument. */
    public String format() {
        if (Instrument2.isEmpty(instrument)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (prefix != null && !prefix.isEmpty()) {
            sb.append(prefix).append(' ');
        }
        sb.append(StyleDecoratedRenderer.getTextContractDesc(instrument));
        if (suffix != null && !suffix.isEmpty()) {
            sb.append(' ').append(suffix);
        }
        return sb.toString();
    }
}
