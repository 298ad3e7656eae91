package jclient.record;

/**
 * A subscription that says whether its data may be kept alive.
 */
public interface KeepAliveAware extends KeepAliveListener {
}
