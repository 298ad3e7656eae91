/*
 * Keeps the settings for an esignal data connection: whether access is allowed, credentials, host,
 * signature text, pacing, and one ESignalSecSettings each for options, stocks, futures and
 * indices. After loading, normalize replaces null sub-settings and derives the transient active
 * flag from allowed. isAllowedFor first applies a fixed per-type rule, then the stored switches
 * for the type and exchange group. validate checks user input without an instance, and copy gives
 * a deep copy.
 */
package rallero;

import jfix.SecurityType;

import rallero.EsignalUtilities.DataType;
import rallero.EsignalUtilities.ExchangeGroup;

import jutils.Log;

import mivalia.DontObfuscate;

import trader.common.TraderException;

import trader.common.tag.TagType;

public class ESignalSettings implements DontObfuscate, Cloneable {
    /**
     * validate checks 0 to 1000 with literal numbers, so changing these constants alone does not
     * change what it accepts.
     */
    public static final int     MIN_PACE = 0,
                                MAX_PACE = 1000,
                                DEFAULT_PACE = 1,
                                PACE_LIMIT = 10;
    public static final String  DEFAULT_HOST = "CM*.esignal.com";

    private boolean             m_allowed = false;

    /**
     * The string getters call trim, so these fields must not be set to null.
     */
    private String              m_username = "";
    private String              m_password = "";
    private String              m_host   = DEFAULT_HOST;
    private String              m_sigtext = "";

    /**
     * Volatile so that a value set on one thread is seen by other threads reading without a lock.
     */
    private volatile int        m_throttlingPace = DEFAULT_PACE;
    private volatile boolean    m_apiUnpacedUpdates = true;

    /**
     * Transient, so Java serialization skips it; normalize resets it from m_allowed.
     */
    private transient boolean   m_active = true;

    private ESignalSecSettings  m_opt = new ESignalSecSettings();
    private ESignalSecSettings  m_stk = new ESignalSecSettings();
    private ESignalSecSettings  m_fut = new ESignalSecSettings();
    private ESignalSecSettings  m_ind = new ESignalSecSettings();

    public boolean isAllowed() {
        return m_allowed;
    }

    public String getHost() {
        return m_host.trim();
    }

    public String getSigtext() {
        return m_sigtext.trim();
    }

    public String getUsername() {
        return m_username.trim();
    }

    public String getPassword() {
        return m_password.trim();
    }

    public int getThrottlingPace() {
        return m_throttlingPace;
    }

    public boolean isApiUnpacedUpdates() {
        return m_apiUnpacedUpdates;
    }

    public boolean isActive() {
        return m_active;
    }

    public ESignalSecSettings getOpt() {
        return m_opt;
    }

    public ESignalSecSettings getStk() {
        return m_stk;
    }

    public ESignalSecSettings getFut() {
        return m_fut;
    }

    public ESignalSecSettings getInd() {
        return m_ind;
    }

    public void setAllowed(boolean allowed) {
        m_allowed = allowed;
    }

    public void setUsername(String username) {
        m_username = username;
    }

    public void setPassword(String password) {
        m_password = password;
    }

    public void setHost(String host) {
        m_host = host;
    }

    public void setSigtext(String sigtext) {
        m_sigtext = sigtext;
    }

    public void setThrottlingPace(int throttlingPace) {
        m_throttlingPace = throttlingPace;
    }

    public void setApiUnpacedUpdates(boolean apiUnpacedUpdates) {
        m_apiUnpacedUpdates = apiUnpacedUpdates;
    }

    /**
     * Puts back the values of a new instance: no access, no credentials, the default host and
     * pace, and fresh per-type data switches.
     */
    public void setDefaults() {
        m_allowed = false;
        m_username = "";
        m_password = "";
        m_host = DEFAULT_HOST;
        m_sigtext = "";
        m_throttlingPace = DEFAULT_PACE;
        m_apiUnpacedUpdates = true;
        // Fresh objects replace the old ones, so sub-settings obtained earlier through getOpt and
        // the like no longer belong to this instance.
        m_opt = new ESignalSecSettings();
        m_stk = new ESignalSecSettings();
        m_fut = new ESignalSecSettings();
        m_ind = new ESignalSecSettings();
    }

    public void normalize() {
        // The null check must come before ensureExchanges, which then fills in any missing
        // exchange group with default flags.
        if (m_opt == null) m_opt = new ESignalSecSettings();
        m_opt.ensureExchanges();

        if (m_stk == null) m_stk = new ESignalSecSettings();
        m_stk.ensureExchanges();

        if (m_fut == null) m_fut = new ESignalSecSettings();
        m_fut.ensureExchanges();

        if (m_ind == null) m_ind = new ESignalSecSettings();
        m_ind.ensureExchanges();

        // Active follows allowed only when normalize runs; setAllowed alone does not change it.
        m_active = m_allowed;
    }

    public static void validate(
        boolean allowed,
        String username,
        String password,
        String host,
        int pace) throws TraderException {

        // Username, password and host are checked only when access is allowed, in that order, and
        // the first missing one throws.
        if (allowed) {
            if (Log.isEmpty(username)) {
                throw new TraderException(TagType.USERNAME_REQUIRED.getText());
            }
            if (Log.isEmpty(password)) {
                throw new TraderException(TagType.PASSWORD_REQUIRED.getText());
            }
            if (Log.isEmpty(host)) {
                throw new TraderException(TagType.HOST_REQUIRED.getText());
            }
        }

        // Pace must lie in 0 to 1000 inclusive whether or not access is allowed: 1000 passes,
        // while 1001 or -1 throws INVALID_PACE.
        if (pace < 0) {
            throw new TraderException(TagType.INVALID_PACE.getText());
        }
        if (pace > 1000) {
            throw new TraderException(TagType.INVALID_PACE.getText());
        }
    }

    public boolean isAllowedFor(
            SecurityType mainType, ExchangeGroup eg, DataType dt) {

        boolean intl = eg != ExchangeGroup.USA;

        // The fixed rule must pass for at least one group; since that rule ignores intl, both
        // calls give the same answer.
        if (eg == ExchangeGroup.UNDEFINED) {
            if (!isAllowedFor(
                    mainType, true, dt) &&
                !isAllowedFor(
                    mainType, false, dt)) {
                return false;
            }
        } else if (!isAllowedFor(mainType, intl, dt)) {
            return false;
        }

        // Any type other than the four gives null and thus false.
        ESignalSecSettings ess =
            (mainType == SecurityType.STK
        )?m_stk:
            (mainType == SecurityType.OPT
        )?m_opt:
            (mainType == SecurityType.FUT
        )?m_fut:
            (mainType == SecurityType.IND
        )?m_ind:
         null;

        if (eg == ExchangeGroup.UNDEFINED &&
            mainType == SecurityType.IND) {
            //no exchange group given: an index is allowed if either group allows it
            return ess == null ? false:
                ess.isEnabled(true, dt) ||
                ess.isEnabled(false, dt);
        } else {
            // For example STK, USA and DEPTH passes the fixed rule and then returns the stock USA
            // depth flag, true by default; UNDEFINED with a non-index type reads the international
            // flags.
            return ess == null ? false:
                ess.isEnabled(intl, dt);
        }
    }

    public static boolean isAllowedFor(
            SecurityType mainType, boolean intl, DataType dt) {

        // Options never get history and only stocks get depth; intl is not consulted. For example
        // OPT with HISTORY and FUT with DEPTH give false, FUT with TOP gives true.
        return
            (mainType != SecurityType.OPT ||
            dt != DataType.HISTORY)
        &&
            (mainType == SecurityType.STK ||
            dt != DataType.DEPTH)
        ;
    }

    public ESignalSettings copy() {
        try {
            // clone copies every field, m_active included, but shares the sub-settings, so all
            // four are rebuilt by copy constructors that copy flag values; they and their groups
            // must be non-null, as after normalize.
            final ESignalSettings  des = ((ESignalSettings) clone());

            des.m_opt = new ESignalSecSettings(m_opt);
            des.m_stk = new ESignalSecSettings(m_stk);
            des.m_fut = new ESignalSecSettings(m_fut);
            des.m_ind = new ESignalSecSettings(m_ind);

            return des;
        } catch (CloneNotSupportedException e) {
        }
        // Reached only if clone throws, which Object.clone does not do for a Cloneable class.
        return null;
    }

    @Override public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public @Override String toString() {
        // The password shows as stars when set and as empty text otherwise; username and sigtext
        // appear as stored, untrimmed.
        return
            "{ESignalSettings: " +
            "allowed=" + m_allowed +
            " username=" + m_username +
            " password=" + (Log.isEmpty(m_password) ? "" : "******") +
            " host=" + m_host +
            " sigtext=" + m_sigtext +
            " throttlingPace=" + m_throttlingPace +
            " apiUnpacedUpdates=" + m_apiUnpacedUpdates +

            " STK=" + m_stk +
            " OPT=" + m_opt +
            " FUT=" + m_fut +
            " IND=" + m_ind +
            "}";
    }
}
