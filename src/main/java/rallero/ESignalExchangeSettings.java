/*
 * Holds three switches for one exchange group that say whether top-of-book, depth and history data
 * may be used. isEnabled maps a DataType onto its switch, and copyFrom, equals and toString each
 * work over the same three flags.
 */
package rallero;

import rallero.EsignalUtilities.DataType;

import mivalia.DontObfuscate;

public class ESignalExchangeSettings implements DontObfuscate, Cloneable {
    /**
     * A new instance allows top and depth but not history.
     */
    private boolean       m_top  = true;
    private boolean       m_depth= true;
    private boolean       m_hist = false;

    public boolean isTop() {
        return m_top;
    }

    public boolean isDepth() {
        return m_depth;
    }

    public boolean isHist() {
        return m_hist;
    }

    public void setTop(boolean top) {
        m_top = top;
    }

    public void setDepth(boolean depth) {
        m_depth = depth;
    }

    public void setHist(boolean hist) {
        m_hist = hist;
    }

    public ESignalExchangeSettings() {
    }

    public ESignalExchangeSettings(ESignalExchangeSettings src) {
        copyFrom(src);
    }

    /**
     * src must be non-null; only the flag values are copied, so later changes to src do not reach
     * this object.
     */
    public void copyFrom(ESignalExchangeSettings src) {
        m_top = src.isTop();
        m_depth = src.isDepth();
        m_hist = src.isHist();
    }

    /**
     * TOP, DEPTH and HISTORY each pick their own flag; any other value, null included, yields
     * false.
     */
    public boolean isEnabled(DataType dt) {
        return dt == DataType.TOP? m_top:
               dt == DataType.DEPTH? m_depth:
                                     dt == DataType.HISTORY? m_hist:
                                                            false;
    }

    public @Override String toString() {
        return "{top=" + m_top + " depth=" + m_depth + " hist=" + m_hist + "}";
    }

    /**
     * Two settings are equal exactly when all three flags match.
     */
    public @Override boolean equals(Object other) {
        return this == other || other instanceof ESignalExchangeSettings &&
            m_top == ((ESignalExchangeSettings) other).m_top &&
            m_depth == ((ESignalExchangeSettings) other).m_depth &&
            m_hist == ((ESignalExchangeSettings) other).m_hist;
    }

    public void clearAll() {
        m_top = m_depth= m_hist = false;
    }
}
