package jclient.login;

/**
 * Told when a logon's context is applied: at logon, after an automatic restart, or when the
 * context's trading date is changed.
 */
public interface LoginListener {

    /**
     * @param context the applied login context
     */
    void onLogin(LoginContext context);
}
