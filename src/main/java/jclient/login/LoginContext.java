package jclient.login;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the client knows after logon, here the trading date (yyyyMMdd) that date-bound views such
 * as the daily lineup show. apply() tells the listeners.
 */
public class LoginContext {

    private String tradingDate;

    private volatile String[] ssoKeys = new String[0];

    private final List<LoginListener> listeners = new CopyOnWriteArrayList<LoginListener>();

    public LoginContext() {
        this.tradingDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    public String getTradingDate() {
        return tradingDate;
    }

    /** The SSO keys that the logon set; empty before any. */
    public String[] ssoKeys() {
        return ssoKeys;
    }

    public void setSsoKeys(String[] ssoKeys) {
        this.ssoKeys = ssoKeys == null ? new String[0] : ssoKeys;
    }

    public void addListener(LoginListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LoginListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells every listener of the context as it stands.
     */
    public void apply() {
        for (LoginListener listener : listeners) {
            listener.onLogin(this);
        }
    }
}
