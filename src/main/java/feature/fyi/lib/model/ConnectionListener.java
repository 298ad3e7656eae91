package feature.fyi.lib.model;

/**
 * Hears the connection to the FYI server come and go.
 */
public interface ConnectionListener
{
    void onConnect();

    void onDisconnect();
}
