package ia.opttermstruct;

import jclient.Instrument2;

import mivalia.DontObfuscate;

/**
 * The stored settings that a new term-structure window starts from (kept in the volatility lab's
 * settings): the quote type it shows.
 */
public class OptTermConfig implements DontObfuscate {
    private Instrument2 m_quoteType;

    /** The quote type a new window selects; the default instrument while none is stored. */
    public Instrument2 getQuoteType() {
        return m_quoteType == null ? Instrument2.DEFAULT : m_quoteType;
    }

    public void setQuoteType(Instrument2 quoteType) {
        m_quoteType = quoteType;
    }
}
