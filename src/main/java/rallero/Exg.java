/*
 * Describes an exchange by its code, an optional esignal code and its Secs list, with read access
 * and a text form.
 */
package rallero;

import mivalia.DontObfuscate;

class Exg implements DontObfuscate {
    private String  m_code,
                    m_esig;
    private Secs    m_secs;

    public String getCode() {
        return m_code;
    }

    public String getEsig() {
        return m_esig;
    }

    /** The exchange's regional (esignal) code, null when it has none. */
    public String getRegional() {
        // Same value as getEsig.
        return m_esig;
    }

    public Secs getSecs() {
        return m_secs;
    }

    public @Override String toString() {
        // The esignal part is left out when that code is null.
        return
            "{" + getClass().getSimpleName() + " " + m_code +
            (m_esig != null? " esignal=" + m_esig: "") +
            " list=" + m_secs +
            "}";
    }
}
