package twslaunch.iserver;

/**
 * Marks a ServerContext that hosts the client's code as a server (iserver.IServer builds on it).
 */
public interface BaseServer {
}
