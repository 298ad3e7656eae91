package trader.common;

/**
 * A configuration that a quote panel follows: the panel is built from it and shows what it
 * sets; as the panel's owner it tells the panel of its changes through its change notifier.
 */
public interface ConfigListener extends ViewOwner {
}
