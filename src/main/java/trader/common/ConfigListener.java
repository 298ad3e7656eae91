package trader.common;

/**
 * A configuration that a quote panel follows: the panel is built from it and shows what it
 * sets.
 */
public interface ConfigListener {
}
