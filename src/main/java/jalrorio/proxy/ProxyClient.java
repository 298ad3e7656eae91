package jalrorio.proxy;

/**
 * A client that takes the contract chosen in a selection dialog through its proxy, instead of an
 * order of it (see jclient.ResultSinkFactory#createProxySink).
 */
public interface ProxyClient {
}
