package solleza.cache;

/**
 * The data cache that the server bridge hands out (IServer.getCache); outside server mode there is
 * none and DefaultIServer returns null.
 */
public class Cache {
}
