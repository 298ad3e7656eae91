/*
 * Pairs two ESignalExchangeSettings, one for USA exchanges and one for international ones, and
 * sends isEnabled to the group chosen by its intl flag. copyFrom copies flags into the existing
 * pair, whereas the setters swap in the given objects.
 */
package rallero;

import rallero.EsignalUtilities.DataType;

import mivalia.DontObfuscate;

public class ESignalSecSettings implements DontObfuscate {
    /**
     * DEFAULTS is built before the static block runs and then has every flag cleared, so unlike a
     * new instance it allows no data at all.
     */
    public static final ESignalSecSettings DEFAULTS = new ESignalSecSettings();

    static {
        DEFAULTS.getUsa().clearAll();
        DEFAULTS.getIntl().clearAll();
    }

    private ESignalExchangeSettings    m_usa  = new ESignalExchangeSettings();
    private ESignalExchangeSettings    m_intl = new ESignalExchangeSettings();

    public ESignalExchangeSettings getUsa() {
        return m_usa;
    }

    public ESignalExchangeSettings getIntl() {
        return m_intl;
    }

    public void setUsa(ESignalExchangeSettings usa) {
        m_usa = usa;
    }

    public void setIntl(ESignalExchangeSettings intl) {
        m_intl = intl;
    }

    public ESignalSecSettings() {
    }

    public ESignalSecSettings(ESignalSecSettings src) {
        copyFrom(src);
    }

    public void copyFrom(ESignalSecSettings src) {
        // Writes into the current objects, so both groups must already be non-null here;
        // ensureExchanges can make sure of that.
        m_usa.copyFrom(src.getUsa());
        m_intl.copyFrom(src.getIntl());
    }

    public void ensureExchanges() {
        if (m_usa == null) m_usa = new ESignalExchangeSettings();
        if (m_intl == null) m_intl = new ESignalExchangeSettings();
    }

    public boolean isEnabled(boolean intl, DataType dt) {
        return intl? m_intl.isEnabled(dt):
                     m_usa.isEnabled(dt);
    }

    public @Override String toString() {
        return "{usa=" + m_usa + " intl=" + m_intl + "}";
    }

    public @Override boolean equals(Object other) {
        return this == other || other instanceof ESignalSecSettings &&
                m_usa.equals(((ESignalSecSettings) other).m_usa) &&
                m_intl.equals(((ESignalSecSettings) other).m_intl);
    }
}
