package iserver;

/**
 * The context the code runs in, asked whether its server peer is connected; see
 * {@link twslaunch.iserver.ServerContext#isConnected()}.
 */
public class ServerConnection extends twslaunch.iserver.ServerContext {
    protected ServerConnection() {
    }
}
