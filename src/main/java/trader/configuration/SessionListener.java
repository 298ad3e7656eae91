package trader.configuration;

/**
 * Told when the session's connection to the server comes up or goes down.
 */
public interface SessionListener {

    void sessionChanged(boolean connected);
}
