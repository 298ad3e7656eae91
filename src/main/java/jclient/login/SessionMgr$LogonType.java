package jclient.login;

/**
 * How a logon came about: the first logon of a run, a reconnect after a lost connection, or a
 * hot restart that keeps the running windows.
 */
public enum SessionMgr$LogonType {
    NORMAL,
    RECONNECT,
    HOT_RESTART
}
