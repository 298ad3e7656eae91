package iserver;

/**
 * The context the code runs in, under the name the server code uses; see
 * {@link twslaunch.iserver.ServerContext}.
 */
public class ServerContext extends twslaunch.iserver.ServerContext {
    protected ServerContext() {
    }
}
